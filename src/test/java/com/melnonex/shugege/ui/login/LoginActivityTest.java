package com.melnonex.shugege.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melnonex.shugege.AppTest;
import com.melnonex.shugege.R;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Launches LoginActivity before each test, then types into the phone and code fields and taps its
 * buttons. It checks the toasts, the send-code countdown, the WeChat check and the full login that
 * hands over to MainActivity. Clicks go through click, which idles the main looper so work posted
 * by the tap has run before any assertion.
 */
public class LoginActivityTest extends AppTest {
    private LoginActivity activity;

    @Before
    public void openLogin() {
        activity = launch(LoginActivity.class, new Intent());
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private String sendCodeText() {
        return ((TextView) view(R.id.tv_send_code)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A login counts as done only when all four hold: the activity is finishing, the success toast
     * shows, AppConfig.token is set, and MainActivity is the next started activity.
     */
    private void assertLoggedIn() throws Exception {
        waitFor(activity::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppConfig.token);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codePrintedByServerLogsIn() throws Exception {
        assertEquals("书格格", ((TextView) view(R.id.tv_title_)).getText().toString());
        ((TextView) view(R.id.et_login_phone)).setText(READER_PHONE);
        // smsCodeOf wraps the send tap and returns the code that is then typed. The wait inside
        // ends once the send button is disabled, which happens only after sending began.
        String code = smsCodeOf(() -> {
            click(R.id.tv_send_code);
            waitFor(() -> !view(R.id.tv_send_code).isEnabled());
            return null;
        });
        ((TextView) view(R.id.et_login_code)).setText(code);
        click(R.id.tv_login);
        assertLoggedIn();
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAsking() {
        ((TextView) view(R.id.et_login_phone)).setText("1380000000");
        click(R.id.tv_send_code);
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        assertTrue(view(R.id.tv_send_code).isEnabled());
        // Clearing the toast makes the next assertion see the login button's own message rather
        // than the one left by the send button.
        ShadowToast.reset();
        click(R.id.tv_login);
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());

        ((TextView) view(R.id.et_login_phone)).setText(READER_PHONE);
        // A valid phone with an empty code fails on the code check and keeps the activity open.
        click(R.id.tv_login);
        assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendButtonCountsDownSixtySeconds() throws Exception {
        ((TextView) view(R.id.et_login_phone)).setText(READER_PHONE);
        smsCodeOf(() -> {
            click(R.id.tv_send_code);
            waitFor(() -> "(60)".equals(sendCodeText()));
            return null;
        });
        assertFalse(view(R.id.tv_send_code).isEnabled());
        // The countdown runs on the main looper clock: 60 drops to 30 after 30 idle seconds. After
        // another 30, the text returns to the plain label and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("(30)", sendCodeText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("获取验证码", sendCodeText());
        assertTrue(view(R.id.tv_send_code).isEnabled());
    }

    @Test
    public void wechatLoginNeedsWechatThenLogsInThroughServer() throws Exception {
        assertEquals(View.VISIBLE, view(R.id.ll_other_login).getVisibility());
        click(R.id.ll_wechat_login);
        assertEquals("请先安装微信!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Installing a package named com.tencent.mm in the shadow package manager is what lets the
        // second tap get past the "请先安装微信!" check.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        click(R.id.ll_wechat_login);
        assertLoggedIn();
    }
}
