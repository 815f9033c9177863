package com.melnonex.shugege.app;

import com.melnonex.shugege.model.ExtConfig;

/**
 * App-wide settings. apiUrl and extConfig are read at start from the settings that ship with
 * the app; token is set at login and sent with every API call.
 */
public class AppConfig {
    public static final int MEDIUM_ID = 589;
    /**
     * Books a page. A shorter page is the last one.
     */
    public static final int PAGE_NUMBER = 10;
    public static final String WX_APP_ID = "wx0000000000000000";

    public static String apiUrl;
    public static String token;
    public static ExtConfig extConfig;
}
