// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): createWXAPI returns an IWXAPI that talks
// to no WeChat app; it records the last request sent (lastRequest) and sends no answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	/** The last request any stand-in IWXAPI sent; null before the first. */
	public static BaseReq lastRequest;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				return true;
			}
		};
	}
}
