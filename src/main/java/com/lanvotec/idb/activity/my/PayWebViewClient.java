package com.lanvotec.idb.activity.my;

import android.webkit.WebViewClient;

/**
 * 充值页的 WebViewClient：页面内的跳转留在本 WebView 中打开（WebViewClient 的默认行为）
 */
class PayWebViewClient extends WebViewClient {

	PayWebViewClient(PayWebViewActivity activity) {
	}
}
