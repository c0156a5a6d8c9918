// Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.openapi): title, description and the media object
// (here a web page); the thumbnail is taken and dropped, as nothing here shows it.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXMediaMessage {
	public String title;
	public String description;
	public WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap bitmap) {
	}
}
