/*
 * Shows a payment page in a WebView by POSTing the body from the "post_data" extra to the "url"
 * extra, with JavaScript, pop-up windows and DOM storage enabled and the cache bypassed. A
 * JavaScript bridge named "trader" and the chrome and view clients are each built around this
 * activity. The back key walks the WebView's own history first. Only when there is none does it
 * leave, either by finishing or, if opened with "from_invest", through the application's
 * finishActivitiesExcept with InvestProjectActivity.
 */
package com.lanvotec.idb.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.InvestProjectActivity;
import com.lanvotec.idb.base.NetWorkActivity;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

@SuppressLint("JavascriptInterface")
public class PayWebViewActivity extends NetWorkActivity {
	
	@ViewInject(R.id.activity_pay_web_view_wv)
	private WebView webView;
	private Handler handler = new Handler();
	private String postData;
	private String url;
	/**
	 * Set once from the intent in onCreate, and read only by the back-key handling.
	 */
	private boolean fromInvest = false;

	@OnClick(R.id.topbar_left_ll)
	public void onBack(View v) {
		finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_web_view);
		ViewUtils.inject(this);
		// Registers this activity with the application's tracked list, which
		// finishActivitiesExcept works on.
		AidbApplication.getInstance().addActivity(this);
		
		setLeftIcon(true, R.drawable.icon_back);
		setLeftText(true,getResources().getString(R.string.mine_center_text));
		setTitle(true,"充值");
		
		fromInvest = getIntent().getBooleanExtra("from_invest", false);
		url = getIntent().getStringExtra("url");
		// "post_data" must be present, because the request body is built by calling replace on it.
		// Each "+" becomes %2B so the server's form decoding does not turn it into a space.
		postData = getIntent().getStringExtra("post_data");
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		// LOAD_NO_CACHE makes every load go to the network, so a payment page is never served
		// stale.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// 使用post提交 url ，postData
		webView.postUrl(url, EncodingUtils.getBytes(postData.replace("+", "%2B"), "UTF-8"));
		
		webView.addJavascriptInterface(new PayWebViewHolder(this), "trader");

		webView.setWebChromeClient(new PayWebChromeClient(this));
		
		webView.setWebViewClient(new PayWebViewClient(this));
	}
	
	@Override
	protected void onRequestSuccess(JSONObject result, int code) {
		
	}

	@Override
	protected void onRequestFailure(String msg, int code) {
		
	}
	
	/**
	 * Only the back key is handled here. Every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(webView.canGoBack()) {
				webView.goBack();
			} else {
				if(fromInvest) {
					((AidbApplication) getApplication()).finishActivitiesExcept(InvestProjectActivity.class);
				} else {
					finish();
				}
			}
			// The back key is always consumed, whichever of the three paths ran.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
