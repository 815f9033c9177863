/*
 * Saves the user id and token to the "user" preferences and sets AppConfig.token, which ApiHelper
 * sends with each call; getToken restores the token at start.
 */
package com.melnonex.shugege.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.app.MyApp;

/**
 * Keeps the logged-in user across starts; the token goes with every API call.
 */
public class LoginUtils {
    private static final String TOKEN = "token";

    private static SharedPreferences preferences() {
        return MyApp.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void login(int userId, String token) {
        // Set in memory first, so the next call carries the token even before the preference write
        // finishes.
        AppConfig.token = token;
        preferences().edit().putInt("user_id", userId).putString(TOKEN, token).apply();
    }

    public static String getToken() {
        // Returns null if no one has logged in, and calls then go without a token header.
        return preferences().getString(TOKEN, null);
    }
}
