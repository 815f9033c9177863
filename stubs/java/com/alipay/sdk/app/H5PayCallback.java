/*
 * Stand-in for Alipay's H5PayCallback (the Alipay SDK is not served by any registry).
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
