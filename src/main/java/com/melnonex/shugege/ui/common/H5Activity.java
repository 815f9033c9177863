/*
 * Hosts a WebView page whose URL and optional title come in as Intent extras, and sends app events
 * back into the page by loading javascript: URLs. initView sets up the WebView and installs both
 * clients before initData reads the extras and loads the URL, so the page's JavaScript and title
 * callbacks are wired from the first load. Payment states posted on the event bus are turned into
 * JSON with Gson and passed to the callback name held by MyWebViewClient. Returning to the
 * activity, or an Alipay success, calls the page's onShowCallback, and a close event finishes the
 * activity.
 */
package com.melnonex.shugege.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.base.BaseActivity;
import com.melnonex.shugege.model.Events;
import com.melnonex.shugege.model.PayJsRequest;
import com.melnonex.shugege.model.PayState;
import com.melnonex.shugege.util.StrUtil;
import com.melnonex.shugege.view.MyWebViewClient;
import com.melnonex.shugege.view.TitleBar;
import com.google.gson.Gson;
import com.jess.arms.integration.EventBusManager;

import org.simple.eventbus.Subscriber;

/**
 *调用H5
 */
public class H5Activity extends BaseActivity {

    /**
     * Extra keys shared by both start overloads and initData; they are public static but not
     * final, so reassigning one changes the key for every caller.
     */
    public static String URL = "url";
    public static String TITLE = "title";

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.titlebar)
    TitleBar titleBar;

    private MyWebViewClient myWebViewClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument start but with an empty title, which initViewData treats as no
     * title, leaving the title bar for onReceivedTitle to fill.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, "");
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must stay enabled: every event handler below talks to the page through
        // javascript: URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE fetches from the network rather than the cache on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + " Shugege/1.0");
        //解决背景透明的问题
        webView.setBackgroundColor(ContextCompat.getColor(this,android.R.color.transparent));
        webView.setWebChromeClient(new MyWebChromeClient());
        // Kept in a field because handlerPayState reads the JavaScript callback name from it.
        myWebViewClient = new MyWebViewClient(this);
        webView.setWebViewClient(myWebViewClient);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        String url = intent.getStringExtra(URL);
        initViewData(title, url);
    }

    /**
     * Runs when a PayState is posted on the event bus and does nothing while MyWebViewClient has
     * no callback name. Otherwise it calls that function in the page, e.g. cb({...}), with the
     * state and message as JSON, then posts MePageRefresh.
     */
    @Subscriber
    public void handlerPayState(PayState state) {
        String callback = myWebViewClient.getCallback();
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        PayJsRequest request = new PayJsRequest(state.getState(), state.getMsg());
        Gson gson = new Gson();
        String dataJson = gson.toJson(request);
        String webJsCmd = "javascript:" +  callback + "(" + dataJson + ")";
        webView.loadUrl(webJsCmd);

        EventBusManager.getInstance().post(new Events.MePageRefresh());//我的页面刷新
    }

    /**
     * A null or empty title leaves the title bar unchanged; the URL is loaded either way.
     */
    private void initViewData(String title, String url) {
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        webView.loadUrl(url);
    }

    /**
     * When the user comes back to this activity, the page's onShowCallback is called with a
     * persisted flag, unless the current URL contains alipay, in which case the page is left
     * alone.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (webView.getUrl().contains("alipay")) {
            return;
        }

        String shouldGetupdata = "{\n" +
                "    \"persisted\": true,\n" +
                "}";
        String statusDemo = "javascript:onShowCallback(" + shouldGetupdata + ")";
        webView.loadUrl(statusDemo);
    }

    /**
     * Tells the page about an Alipay success through onShowCallback with payType 2 and payCode 0,
     * whatever callback name MyWebViewClient holds.
     */
    @Subscriber
    public void onAlipaySuccess(Events.AliPaySuccess status) {

        String shouldGetupdata = "{\"data\": { \"payType\": 2,\"payCode\": 0}}";
        String statusDemo = "javascript:onShowCallback(" + shouldGetupdata + ")";
        webView.loadUrl(statusDemo);
    }

    @Subscriber
    public void closeH5Activity(Events.ClonseH5Activity event) {
        finish();
    }

    /**
     * Copies the page's document title into the title bar; a title that StrUtil reports as
     * starting with a digit clears the bar instead, and the null check covers a title bar cleared
     * by unbinding.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && titleBar != null) {
                // 判断title是否以数字开头
                if (StrUtil.isStartWithNumber(title)) {
                    titleBar.setTitle("");
                } else {
                    titleBar.setTitle(title);
                }
            }
        }
    }
}
