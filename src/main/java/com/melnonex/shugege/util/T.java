/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.melnonex.shugege.util;

import android.widget.Toast;

import com.melnonex.shugege.app.MyApp;

public class T {

    public static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
