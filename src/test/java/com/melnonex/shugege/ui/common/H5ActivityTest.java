package com.melnonex.shugege.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melnonex.shugege.AppTest;
import com.melnonex.shugege.R;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.ui.login.LoginActivity;
import com.melnonex.shugege.ui.main.MainActivity;
import com.melnonex.shugege.util.AppThemeHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class H5ActivityTest extends AppTest {
    private MainActivity main;
    private H5Activity activity;
    private ShadowWebView webView;

    /**
     * start only records the intent on main. getNextStartedActivity takes that intent and launches
     * H5Activity with it.
     */
    private void open(String url, String title) {
        main = launch(MainActivity.class, new Intent());
        H5Activity.start(main, url, title);
        activity = launch(H5Activity.class, shadowOf(main).getNextStartedActivity());
        webView = shadowOf(activity.webView);
    }

    /**
     * Returns the WebViewClient's answer: true means the activity handled the address itself
     * instead of letting the page load it.
     */
    private boolean bridge(String url) {
        return webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
    }

    private String title() {
        return ((TextView) activity.titleBar.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void opensAddressAndAnswersBridge() throws Exception {
        open("http://m589.web.example/themes/appvip/detail?medium_id=589&bid=2", "详情");
        assertEquals("http://m589.web.example/themes/appvip/detail?medium_id=589&bid=2", webView.getLastLoadedUrl());
        assertEquals("详情", title());

        AppConfig.token = "abc";
        assertTrue(bridge("jsbridge://auth?callback=onAuth"));
        assertTrue(webView.getLastLoadedUrl().startsWith("javascript:onAuth({"));
        assertTrue(webView.getLastLoadedUrl().contains("\"token\":\"abc\""));

        // The channel id and theme type run in reverse: id 1 gives theme 2 and id 2 gives theme 1.
        assertTrue(bridge("jsbridge://changedChanId?id=1"));
        assertEquals(2, AppThemeHelper.getThemeType());
        assertTrue(bridge("jsbridge://changedChanId?id=2"));
        assertEquals(1, AppThemeHelper.getThemeType());

        assertTrue(bridge("jsbridge://switchTab?name=bookrack"));
        waitFor(activity::isFinishing);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("bookrack").isVisible());
    }

    @Test
    public void authOnAnotherSitesPageHandsNoToken() {
        open("http://news.other.example/today", "");
        AppConfig.token = "abc";
        assertTrue(bridge("jsbridge://auth?callback=onAuth"));
        assertEquals("http://news.other.example/today", webView.getLastLoadedUrl());
    }

    @Test
    public void authWithoutTokenOpensLogin() {
        open("http://m589.web.example/themes/appvip/detail?medium_id=589", "");
        assertTrue(bridge("jsbridge://auth?callback=onAuth"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageTitleIsTakenUnlessItStartsWithDigit() {
        open("http://m589.web.example/", "");
        webView.getWebChromeClient().onReceivedTitle(activity.webView, "我的书架");
        assertEquals("我的书架", title());
        webView.getWebChromeClient().onReceivedTitle(activity.webView, "2026年书单");
        assertEquals("", title());
    }

    @Test
    public void failedWechatPayReachesPageCallback() throws Exception {
        open("http://m589.web.example/themes/appvip/pay?medium_id=589", "");
        // Without a login the pay call still answers the page's callback, with state 1 and the
        // server's message.
        assertTrue(bridge("jsbridge://pay?id=77&type=1&callback=onPay"));
        waitFor(() -> webView.getLastLoadedUrl().startsWith("javascript:onPay("));
        assertEquals("javascript:onPay({\"state\":1,\"msg\":\"Token无效,请重新登录\"})", webView.getLastLoadedUrl());

        loginAs(READER_PHONE);
        assertTrue(bridge("jsbridge://pay?id=78&type=1&callback=onPay"));
        // An ordinary address on the site returns false and loads normally. The Alipay cashier
        // address is taken over, and the activity is then expected to finish.
        assertFalse(bridge("http://m589.web.example/themes/appvip/index"));
        assertTrue(bridge("https://mclient.alipay.com/cashier/mobilepay.htm"));
        assertTrue(activity.isFinishing());
    }
}
