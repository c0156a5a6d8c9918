package com.lanvotec.idb.activity.my;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {
	final PayWebViewActivity activity;

	PayWebChromeClient(PayWebViewActivity paramPayWebViewActivity) {
		super();
		this.activity = paramPayWebViewActivity;
	}

	@Override
	public void onReceivedTitle(WebView paramWebView, String paramString) {
		super.onReceivedTitle(paramWebView, paramString);
		activity.setTitle(true, paramString);
	}
}
