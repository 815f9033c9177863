/*
 * Login screen that checks phone and code input, hands requests to LoginPresenter and reacts to
 * its callbacks. initData creates the presenter and a 60-second countdown on the send-code button,
 * moves the title bar below the status bar, and shows WeChat login only when the extended config
 * enables it. After a code is sent the countdown starts. After a login the session is stored, the
 * main screen opens, the Me page is asked to refresh and this screen closes.
 */
package com.melnonex.shugege.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnonex.shugege.R;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.Events;
import com.melnonex.shugege.model.User;
import com.melnonex.shugege.ui.main.MainActivity;
import com.melnonex.shugege.util.AppFlavorsUtils;
import com.melnonex.shugege.util.LoginUtils;
import com.melnonex.shugege.util.StatusBarUtils;
import com.melnonex.shugege.util.T;
import com.melnonex.shugege.view.CustomTimeCount;
import com.melnonex.shugege.view.OnViewClickListener;
import com.melnonex.shugege.view.TitleBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.ll_wechat_login)
    ImageView llWechatLogin;
    @BindView(R.id.ll_other_login)
    LinearLayout llOtherLogin;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.tv_title_)
    TextView tvTitle;
    private CustomTimeCount timeCount;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new LoginPresenter(this);
        // Counts down 60 seconds in one-second ticks on the send-code button; it starts only in
        // requestSendSMSSuccess and is cancelled in onDestroy.
        timeCount = new CustomTimeCount(60 * 1000, 1000, tvSendCode);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // Pushes the title bar down by the status bar's height so it is not drawn beneath it.
        layoutParams.topMargin = StatusBarUtils.getStatusHeight(this);

        titleBar.setBackClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });

        //加载扩展信息是否启动微信登录等配置
        if (AppConfig.extConfig != null) {
            // With no extended config, the WeChat views and the title keep their layout defaults;
            // with one, an EnableWxLogin value of exactly 1 shows both WeChat views and any other
            // value hides them.
            boolean useWxLogin = AppConfig.extConfig.getEnableWxLogin() == 1;
            //微信登陆容器显示
            llOtherLogin.setVisibility(useWxLogin ? View.VISIBLE : View.GONE);
            //微信登陆按钮
            llWechatLogin.setVisibility(useWxLogin ? View.VISIBLE : View.GONE);
            //登录页面标题
            tvTitle.setText(AppFlavorsUtils.getAppTitle());
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        String phone = etLoginPhone.getText().toString();
        // Only emptiness and length are checked here, e.g. a 10-character entry shows the toast
        // and no request is sent.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            T.show("请输入正确手机号!");
            return;
        }
        mPresenter.requestSendSms(phone);
    }

    @OnClick(R.id.tv_login)
    public void login() {
        String phone = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            T.show("请输入正确手机号!");
            return;
        }

        String code = etLoginCode.getText().toString();
        // The code is only checked for being non-empty; whether it is correct is left to the login
        // request.
        if (TextUtils.isEmpty(code)) {
            T.show("请输入正确的验证码!");
            return;
        }

        mPresenter.requestLogin(phone, code);
    }

    @OnClick(R.id.ll_wechat_login)
    public void wechatLogin() {
        mPresenter.requestWechatLogin(this);
    }

    /**
     * Cancels the countdown so it stops ticking on the button once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void requestSendSMSSuccess() {
        timeCount.start();
    }

    /**
     * Stores the user id and token through LoginUtils before launching MainActivity, posts
     * MePageRefresh, then finishes; both phone and WeChat login end here.
     */
    @Override
    public void requestLoginSuccess(User user) {
        T.show("登录成功!");
        //登录成功
        LoginUtils.login(user.getUser_id(), user.getToken());
        MainActivity.launch(this);

        EventBusManager.getInstance().post(new Events.MePageRefresh());
        finish();
    }
}
