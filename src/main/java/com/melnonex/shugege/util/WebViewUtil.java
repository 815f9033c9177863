package com.melnonex.shugege.util;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melnonex.shugege.view.MyWebViewClient;

public class WebViewUtil {

    /**
     * Sets the web view up for the H5 pages and their JS bridge; netError shows when the page
     * fails to load.
     */
    public static void setup(Activity activity, WebView webView, final View netError) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " Shugege/1.0");
        webView.setWebViewClient(new MyWebViewClient(activity) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                netError.setVisibility(View.VISIBLE);
            }
        });
    }
}
