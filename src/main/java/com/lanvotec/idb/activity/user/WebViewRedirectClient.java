/*
 * Customises WebView navigation for the web-page activity. The page callbacks only delegate to the
 * default client, and link clicks are intercepted based on activity.url rather than the clicked
 * address. On the safety-guarantee page a click sets the login status and closes every activity
 * except MainActivity; on the guide or agreement page it just closes the web-page activity.
 */
package com.lanvotec.idb.activity.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

/**
 * 重新定义WebViewClient
 * 根据当前页面地址拦截跳转
 * */

class WebViewRedirectClient extends WebViewClient {
    final WebviewActivity activity;

    WebViewRedirectClient(WebviewActivity activity) {
        this.activity = activity;
    }

    /**
     * This override and the two after it add nothing beyond the default behaviour.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * 当前页面为安全保障、用户指南或注册协议页面时拦截跳转，否则交给默认处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The decision uses activity.url, a field of the activity; the clicked url only matters
        // when the call falls through to the default handling.
        if (!AppUtils.isEmpty(activity.url)) {
            // The comparison is an exact string match, so any difference in scheme, host or path
            // means the default handling applies instead.
            if (activity.url.equals("http://m.appsite.example/safety/index.html")) {
                // 当前情况只存在跳转安全保障页面，所以更改登录状态
                UserSession.setLoginStatus(1);
                ((AidbApplication) activity.getApplication()).finishActivitiesExcept(MainActivity.class);

            } else if (activity.url.equals("http://m.appsite.example/guide/index.html") || activity.url.equals("http://m.app.example/agreement.html")) {
                // 只是跳转用户指南，并没有登录，所以只要关闭当前Activity
                activity.finish();
            } else return super.shouldOverrideUrlLoading(webView, url);
            // Returning true tells the WebView the click was handled, so the clicked url is not
            // loaded in either intercepted branch.
            return true; // 终止WebView加载页面，返回true
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
