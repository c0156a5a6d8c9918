// Stand-in for xUtils 2.x (com.lidroid.xutils): only the HTTP verb enum is used, and the app only sends POST.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
