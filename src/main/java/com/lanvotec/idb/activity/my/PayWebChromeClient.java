/*
 * Chrome client that copies each page title the web view reports into the title bar of the hosting
 * pay activity.
 */
package com.lanvotec.idb.activity.my;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {
	final PayWebViewActivity activity;

	PayWebChromeClient(PayWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.setTitle(true, title);
	}
}
