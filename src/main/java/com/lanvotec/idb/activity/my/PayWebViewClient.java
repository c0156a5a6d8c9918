package com.lanvotec.idb.activity.my;

import android.webkit.WebViewClient;

/**
 * 充值页的 WebViewClient：页面内的跳转留在本 WebView 中打开
 */
class PayWebViewClient extends WebViewClient {
	final PayWebViewActivity activity;

	PayWebViewClient(PayWebViewActivity paramPayWebViewActivity) {
		this.activity = paramPayWebViewActivity;
	}
}
