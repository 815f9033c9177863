/*
 * Stores the theme type in the "theme" preferences and maps it to a colour resource. change saves
 * the type first and then posts ChangeThemeColor, so subscribers read the new type.
 */
package com.melnonex.shugege.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnonex.shugege.R;
import com.melnonex.shugege.app.MyApp;
import com.melnonex.shugege.model.Events;
import com.jess.arms.integration.EventBusManager;

/**
 * The colour theme, kept across starts: 1 is the boys' channel in blue, 2 the girls' channel in
 * pink.
 */
public class AppThemeHelper {
    private static final String THEME_TYPE = "theme_type";

    private static SharedPreferences preferences() {
        return MyApp.getContext().getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    public static int getThemeType() {
        // Defaults to 2, pink, before any choice is made.
        return preferences().getInt(THEME_TYPE, 2);
    }

    public static void change(int type) {
        // apply updates the in-memory preferences at once, so getThemeType right after returns the
        // new type.
        preferences().edit().putInt(THEME_TYPE, type).apply();
        EventBusManager.getInstance().post(new Events.ChangeThemeColor());
    }

    public static int getCurrentColor() {
        // Any type other than 1, such as 0 or 3, gives pink.
        return getThemeType() == 1 ? R.color.theme_blue : R.color.theme_pink;
    }
}
