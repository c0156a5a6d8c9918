// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): register the app id, send a request.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
