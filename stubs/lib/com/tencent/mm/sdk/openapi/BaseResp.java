// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.openapi): the answer's error code (0 = success).
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public int errCode;
}
