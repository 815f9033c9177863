/*
 * Looks up the system status bar height in pixels from the platform's dimension resource.
 */
package com.melnonex.shugege.util;

import android.content.Context;

public class StatusBarUtils {

    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the resource is missing, and the height is then 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
