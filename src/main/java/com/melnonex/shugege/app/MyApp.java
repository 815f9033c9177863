/*
 * Sets up app-wide state once per process, before any screen opens: the application context, the
 * API address, the extension settings, the saved token and the pull-to-refresh look.
 */
package com.melnonex.shugege.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.melnonex.shugege.R;
import com.melnonex.shugege.model.ExtConfig;
import com.melnonex.shugege.util.LoginUtils;
import com.melnonex.shugege.view.RefreshLayoutProxyImpl;
import com.caimuhao.refresh.RefreshLayout;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class MyApp extends Application {
    /**
     * Holds the application itself, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because LoginUtils.getToken below reads preferences through getContext.
        context = this;
        AppConfig.apiUrl = getString(R.string.api_url);
        // Gson maps the raw JSON resource's keys onto ExtConfig's fields by name.
        AppConfig.extConfig = new Gson().fromJson(new InputStreamReader(
                getResources().openRawResource(R.raw.ext_config), StandardCharsets.UTF_8), ExtConfig.class);
        AppConfig.token = LoginUtils.getToken();
        RefreshLayout.setRefreshLayoutProxy(new RefreshLayoutProxyImpl());
    }
}
