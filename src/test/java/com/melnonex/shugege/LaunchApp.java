/*
 * Builds the launch intent from the package manager and starts MainActivity with it. It then
 * clicks each tab in turn, lets the main looper run for a fixed while, and collects every visible
 * non-empty text under the window into one line per tab.
 */
package com.melnonex.shugege;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnonex.shugege.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, as Android's launcher does, against the book server
 * at the address in the app's settings, and prints what each tab shows. Not part of the tests:
 * README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Carries the launcher's action and category for this package, as read from the app's
        // manifest.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        int[] tabs = {R.id.tab_home, R.id.tab_bookroom, R.id.tab_bookrack};
        for (int tab : tabs) {
            controller.get().findViewById(tab).performClick();
            // There is no condition to wait on: 40 rounds of 50 ms, about two seconds a tab, let
            // answers come back and be posted.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            StringBuilder screen = new StringBuilder();
            texts(controller.get().getWindow().getDecorView(), screen);
            System.out.println("== " + ((TextView) controller.get().findViewById(tab)).getText() + ":" + screen);
        }
        // Only the last toast of the whole run is kept, so earlier messages are not printed.
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    private static void texts(View view, StringBuilder screen) {
        // Skips a hidden view and its whole subtree, so fragments hidden by switchTab drop out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
