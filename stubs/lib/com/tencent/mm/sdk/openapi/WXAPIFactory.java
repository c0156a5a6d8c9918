// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): createWXAPI returns an IWXAPI that talks
// to no WeChat app. It records the last request sent (lastRequest) and answers it with success: when the creating
// context is an IWXAPIEventHandler, its onResp gets errCode 0 on the main thread.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXAPIFactory {

	/** The last request any stand-in IWXAPI sent; null before the first. */
	public static volatile BaseReq lastRequest;

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				if (context instanceof IWXAPIEventHandler) {
					final BaseResp resp = new BaseResp();
					resp.errCode = BaseResp.ERR_OK;
					resp.transaction = req.transaction;
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							((IWXAPIEventHandler) context).onResp(resp);
						}
					});
				}
				return true;
			}
		};
	}
}
