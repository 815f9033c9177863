package com.melnonex.shugege.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.melnonex.shugege.AppTest;
import com.melnonex.shugege.R;
import com.melnonex.shugege.ui.main.MainActivity;
import com.melnonex.shugege.util.AppThemeHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Checks the home tab's WebView through each stage of the MainActivity lifecycle: the book city
 * address loads once the activity is created and started. After resume and visible, the page gets
 * a show callback. The show callback is sent again on a theme change, with the channel id, and
 * again when home is shown after the bridge switched tabs. A load error shows llNetError.
 */
public class HomeFragmentTest extends AppTest {
    /**
     * Compared as an exact string, so any change in spacing, line breaks or the trailing comma
     * fails the test.
     */
    private static final String SHOW_CALLBACK = "javascript:onShowCallback({\n    \"persisted\": true,\n})";

    @Test
    public void homeLoadsBookCityAndFollowsShowsThemeAndBridge() throws Exception {
        // The controller is advanced by hand, so the address loaded before resume can be checked
        // apart from the show callback sent after it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        controllers.add(controller);
        final MainActivity activity = controller.get();
        final HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        ShadowWebView webView = shadowOf(home.webView);
        assertEquals("http://m589.web.example/themes/appvip/index?medium_id=589", webView.getLastLoadedUrl());
        controller.resume().visible();
        assertEquals(SHOW_CALLBACK, webView.getLastLoadedUrl());

        AppThemeHelper.change(1);
        // Theme type 1 is reported to the page as chan_id 2.
        waitFor(() -> webView.getLastLoadedUrl().equals("javascript:onShowCallback({ \"chan_id\": 2})"));

        // The page's bridge switches tabs, and showing home again tells the page.
        webView.getWebViewClient().shouldOverrideUrlLoading(home.webView, "jsbridge://switchTab?name=bookroom");
        waitFor(home::isHidden);
        activity.findViewById(R.id.tab_home).performClick();
        waitFor(() -> SHOW_CALLBACK.equals(webView.getLastLoadedUrl()));

        webView.getWebViewClient().onReceivedError(home.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://m589.web.example/");
        assertEquals(View.VISIBLE, home.llNetError.getVisibility());
    }
}
