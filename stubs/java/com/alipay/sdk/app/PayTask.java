/*
 * Stand-in for Alipay's PayTask, a billing service (the Alipay SDK is not served by any registry).
 * Nothing is ever paid: every Alipay payment page it intercepts answers unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Takes over Alipay's payment pages and leaves every other address to the page.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        String host = Uri.parse(url).getHost();
        if (host == null || !host.endsWith("alipay.com")) {
            return false;
        }
        callback.onPayResult(new H5PayResultModel(""));
        return true;
    }
}
