package com.lanvotec.idb.base;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shared HTTP client. Every request it sends goes through {@link #url(String)}.
 */
public class HttpUtilsHolder {

	/** The app's two server hosts, up to the path. */
	private static final Pattern APP_SERVER = Pattern.compile("^https://203\\.0\\.113\\.(?:1|10)(?=/)");

	private static HttpUtils httpUtils;

	public static synchronized HttpUtils getHttpUtils() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils() {
				@Override
				public void send(HttpMethod method, String url, String[] keys, String[] values,
						RequestCallBack<String> callBack) {
					super.send(method, url(url), keys, values, callBack);
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void download(String url, String target, boolean autoResume,
						RequestCallBack callBack) {
					super.download(url(url), target, autoResume, callBack);
				}
			};
		}
		return httpUtils;
	}

	/**
	 * Maps https://203.0.113.1 and https://203.0.113.10 onto the system property
	 * "idb.server" (for example "http://127.0.0.1:8123") when it is set; other urls are unchanged.
	 */
	private static String url(String url) {
		String server = System.getProperty("idb.server");
		if (server == null) {
			return url;
		}
		Matcher m = APP_SERVER.matcher(url);
		return m.find() ? server + url.substring(m.end()) : url;
	}
}
