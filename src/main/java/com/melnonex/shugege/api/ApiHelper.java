/*
 * Builds the Retrofit client for Api once and reuses it until AppConfig.apiUrl changes. An OkHttp
 * interceptor adds the token header to each outgoing request. Callbacks are posted to a
 * main-looper handler instead of running on OkHttp's threads.
 */
package com.melnonex.shugege.api;

import android.os.Handler;
import android.os.Looper;

import com.melnonex.shugege.app.AppConfig;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API service at AppConfig.apiUrl. Every call carries AppConfig.token, and every answer
 * comes back on the main thread.
 */
public class ApiHelper {
    private static Api api;
    /**
     * The URL the cached api was built for, compared on each call to spot a changed setting.
     */
    private static String baseUrl;

    public static Api api() {
        // Rebuilds when the setting has moved, as in AppTest, which points apiUrl at a new local
        // server for each test. Retrofit rejects a base URL that does not end in a slash.
        if (api == null || !AppConfig.apiUrl.equals(baseUrl)) {
            baseUrl = AppConfig.apiUrl;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder request = chain.request().newBuilder();
                            // The token is read for each request, not when the client is built, so
                            // a login that sets AppConfig.token takes effect on the next call
                            // without a rebuild; with null the header is left off.
                            if (AppConfig.token != null) {
                                request.header("token", AppConfig.token);
                            }
                            return chain.proceed(request.build());
                        }
                    })
                    .build();
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Every enqueued callback, RtCallback included, therefore runs on the
                            // main thread and may touch views.
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
