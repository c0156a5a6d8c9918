/*
 * Builds a WeChat send request for a web page and hands it to the given API. share is a second
 * name for shareWebPage.
 */
package com.lanvotec.idb.util;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * WeChat web-page share: title, description and thumbnail, to the timeline (true) or a chat (false).
 */
public class ShareHelper {

	public void shareWebPage(IWXAPI api, String title, Bitmap thumb, String description, String url,
			boolean timeline) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = title;
		message.description = description;
		message.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond clock makes each transaction string differ from earlier ones, unless two
		// requests are built in the same millisecond.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		// Any value other than true goes to a single chat.
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	public void share(IWXAPI api, String title, Bitmap thumb, String description, String url, boolean timeline) {
		shareWebPage(api, title, thumb, description, url, timeline);
	}
}
