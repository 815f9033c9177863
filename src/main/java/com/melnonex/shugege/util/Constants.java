package com.melnonex.shugege.util;

import com.melnonex.shugege.app.AppConfig;

/**
 * Addresses of the H5 pages.
 */
public class Constants {
    private static final String H5_HOST = "http://m589.web.example/";

    public static final String HOME_URL = "themes/appvip/index?medium_id=" + AppConfig.MEDIUM_ID;

    /**
     * The page's full address, which already has a query so callers can append "&key=value".
     */
    public static String getFullUrl(String path) {
        return H5_HOST + path + "?medium_id=" + AppConfig.MEDIUM_ID;
    }
}
