package com.melnonex.shugege.util;

import com.melnonex.shugege.R;
import com.melnonex.shugege.app.MyApp;

public class AppFlavorsUtils {

    /**
     * The title this build of the app shows.
     */
    public static String getAppTitle() {
        return MyApp.getContext().getString(R.string.app_name);
    }
}
