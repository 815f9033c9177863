/*
 * Stand-in for Umeng's SHARE_MEDIA (the Umeng social SDK is not served by any registry).
 */
package com.umeng.socialize.bean;

/**
 * A sign-in platform and the package of its app on the device.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
