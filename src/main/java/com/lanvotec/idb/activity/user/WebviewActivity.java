/*
 * Shows a web page in an embedded WebView. The "title" and "url" extras set the header and the
 * page to load, and a WebViewRedirectClient is installed as the view's client. The back key walks
 * back through the WebView's history before closing the screen, and the WebView is paused and
 * resumed with the activity. No request goes through the base class, so its callbacks are empty.
 */
package com.lanvotec.idb.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;

import org.json.JSONObject;

public class WebviewActivity extends NetWorkActivity {

    @ViewInject(R.id.webview)
    private WebView webView;

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ViewUtils.inject(this);
        AidbApplication.getInstance().addActivity(this);
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setLeftIcon(true, R.drawable.img_back_arrow);
        setLeftText(true, getResources().getString(R.string.back));
        // A missing title becomes an empty header instead of null.
        setTitle(true, AppUtils.isEmpty(title) ? "" : title);

        WebSettings webSettings = webView.getSettings();

        // A wide viewport combined with overview mode zooms pages laid out for a wider width out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);//启用本地localStorage缓存
        // LOAD_NO_CACHE fetches resources from the network instead of the cache on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Without a WebViewClient, clicked links would be handed to an outside browser. Setting a
        // client makes WebView consult it for navigation instead.
        webView.setWebViewClient(new WebViewRedirectClient(this));
        webView.loadUrl(url);
    }

    @OnClick(R.id.left_text)
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onRequestSuccess(JSONObject jObject, int requestCode) {

    }

    @Override
    protected void onRequestFailure(String message, int requestCode) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches, so it never reaches the default handling. Other keys
        // fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
        if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the WebView suspend work while the activity is hidden; onResume below undoes it.
        webView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
