// Stand-in for the WeChat SDK's WXWebpageObject (com.tencent.mm.sdk.openapi): a web page by its URL.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
