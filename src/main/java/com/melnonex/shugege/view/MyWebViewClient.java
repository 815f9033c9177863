package com.melnonex.shugege.view;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.melnonex.shugege.api.ApiHelper;
import com.melnonex.shugege.api.RtCallback;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.Events;
import com.melnonex.shugege.model.PayState;
import com.melnonex.shugege.model.WechatPay;
import com.melnonex.shugege.ui.common.H5Activity;
import com.melnonex.shugege.ui.login.LoginActivity;
import com.melnonex.shugege.util.ApiRequest;
import com.melnonex.shugege.util.AppThemeHelper;
import com.melnonex.shugege.util.T;
import com.jess.arms.integration.EventBusManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

public class MyWebViewClient extends WebViewClient {
    /**
     * Hosts of the app's own H5 pages, the only pages that are handed the session token.
     */
    private static final List<String> OWN_HOSTS = Arrays.asList("m589.web.example", "h5.example");

    private Activity activity;
    /**
     * Set only by wechatPay to the pay URL's callback name and read back through getCallback.
     */
    private String callback;

    public MyWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("jsbridge://auth") && !url.contains("jsbridge://authExpired")) {
            Uri uri = Uri.parse(url);
            String callback = uri.getQueryParameter("callback");
            requestLogin(view, callback);
            return true;
        }
        if (url.contains("jsbridge://authExpired")) {
            LoginActivity.launch(activity);
            activity.finish();
            return true;
        }
        // The url parameter is a path appended to the fixed H5 base address, so url=a/b opens that
        // base followed by a/b.
        if (url.startsWith("jsbridge://openWindow")) {
            String web = Uri.parse(url).getQueryParameter("url");
            H5Activity.start(activity, "http://h5.example/" + web);
            return true;
        }
        //-------js事件调用关闭自己的H5activity------
        if (url.startsWith("jsbridge://closeWindow")) {
            activity.finish();
            return true;
        }
        // The tab switch is posted before the request to close the H5 screen.
        if (url.contains("jsbridge://switchTab")) {
            String name = Uri.parse(url).getQueryParameter("name");
            EventBusManager.getInstance().post(new Events.SwitchTab(name));
            EventBusManager.getInstance().post(new Events.ClonseH5Activity());
            return true;
        }  //调起支付js事件
        if (url.contains("jsbridge://pay")){
            pay(url);
            return true;
        }
        // id 1 selects theme 2; any other id, e.g. 3, selects theme 1.
        if (url.contains("jsbridge://changedChanId")){
            if (Uri.parse(url).getQueryParameter("id").equals("1")){
                AppThemeHelper.change(2);
            }else {
                AppThemeHelper.change(1);
            }
            return true;
        }
        // Unmatched URLs return whatever the Alipay interceptor decides: true if it took the URL
        // over, false to let the WebView load it.
        return alipay(url, view);
    }

    /**
     * A finished Alipay payment always closes the activity; only a result with a return URL also
     * posts AliPaySuccess, on the UI thread.
     */
    private boolean alipay(String url, WebView webView) {
        return new PayTask(activity).payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                if (!TextUtils.isEmpty(result.getReturnUrl())) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                            EventBusManager.getInstance().post(new Events.AliPaySuccess());
                        }
                    });
                } else {
                    activity.finish();
                }
            }
        });
    }

    //---------js调起支付事件：微信----------
    private void pay(String url){
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("id");
        String type = uri.getQueryParameter("type");
        String callback = uri.getQueryParameter("callback");
        // Only type 1 leads to a payment; other types are ignored while the URL is still consumed.
        if (type.equals("1")) {
            wechatPay(id, callback);
        }
    }

    private void wechatPay(String orderFlowId, String callback) {
        this.callback = callback;
        // Asks the server for WeChat payment parameters for this order flow id, under the app's
        // medium id.
        RequestBody body = new ApiRequest().add("order_flow_id", orderFlowId)
                .build();
        ApiHelper.api().requestWechatPay(AppConfig.MEDIUM_ID, body)
                .enqueue(new RtCallback<WechatPay>() {
                    @Override
                    public void onRtResponse(WechatPay wechatPay) {
                        // Every PayReq field but appId comes from the server response; sendReq
                        // passes the request to the WeChat app.
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.WX_APP_ID);
                        wxApi.registerApp(AppConfig.WX_APP_ID);

                        PayReq req = new PayReq();
                        req.appId = AppConfig.WX_APP_ID;
                        req.partnerId = wechatPay.getPartnerid();
                        req.prepayId = wechatPay.getPrepayid();
                        req.packageValue = wechatPay.getPackageX();
                        req.nonceStr = wechatPay.getNoncestr();
                        req.timeStamp = wechatPay.getTimestamp();
                        req.sign = wechatPay.getSign();
                        wxApi.sendReq(req);
                    }

                    @Override
                    public void onRtFailure(String errorMsg) {
                        // A failed request is shown as a toast and broadcast as PayState with code
                        // 1 and the message.
                        T.show(errorMsg);
                        EventBusManager.getInstance().post(new PayState(1, errorMsg));
                    }
                });
    }

    private void requestLogin(WebView webView, String callback) {
        // Without a token the user is sent to login and this screen closes. With one, the token
        // goes back only if the page host is in OWN_HOSTS (a null page URL becomes the text null
        // and matches nothing) and the callback has only letters, digits, underscore, dollar or
        // dot, e.g. app.onLogin.
        if (TextUtils.isEmpty(AppConfig.token)) {
            LoginActivity.launch(activity);
            activity.finish();
        } else if (OWN_HOSTS.contains(Uri.parse(String.valueOf(webView.getUrl())).getHost())
                && callback != null && callback.matches("[\\w$.]+")) {
            // The reply is {code:0, msg:ok, data:{token}}, passed as the callback's single
            // argument.
            String loginResult = "{\n" +
                    "        \"code\": 0,\n" +
                    "        \"msg\": \"ok\",\n" +
                    "        \"data\": {\n" +
                    "            \"token\":" + "\"" + AppConfig.token + "\"}\n" +
                    "    }";
            webView.loadUrl("javascript:" + callback + "(" + loginResult + ")");
        }
    }

    public String getCallback() {
        return callback;
    }
}
