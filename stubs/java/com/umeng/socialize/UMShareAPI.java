/*
 * Stand-in for Umeng's UMShareAPI, a sign-in service (the Umeng social SDK is not served by any
 * registry). It does not reach WeChat: it answers with the profile of this install.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /**
     * Whether the platform's app is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Answers with an open id made once per install and kept, and an empty profile.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences preferences = context.getSharedPreferences("umeng_auth", Context.MODE_PRIVATE);
        String openId = preferences.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("openid", openId).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId);
        data.put("name", "");
        data.put("iconurl", "");
        data.put("gender", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }
}
