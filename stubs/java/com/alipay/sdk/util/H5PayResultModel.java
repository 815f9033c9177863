/*
 * Stand-in for Alipay's H5PayResultModel (the Alipay SDK is not served by any registry).
 */
package com.alipay.sdk.util;

/**
 * A payment's outcome; an empty return address means it was not paid.
 */
public class H5PayResultModel {
    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
