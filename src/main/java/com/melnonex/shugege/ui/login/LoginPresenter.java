/*
 * Sends the login requests for the login screen and reports results back through its view. Phone
 * login takes two steps: requestSendSms posts the number, then requestLogin posts the number and
 * code. WeChat login first checks that the app is installed, fetches the user's WeChat profile
 * through Umeng, and posts that profile from authListener. Every request carries
 * AppConfig.MEDIUM_ID and runs asynchronously through enqueue; a failure only shows a toast, and a
 * successful login on either path ends in the view's requestLoginSuccess.
 */
package com.melnonex.shugege.ui.login;

import android.app.Activity;
import android.util.Log;

import com.melnonex.shugege.api.ApiHelper;
import com.melnonex.shugege.api.RtCallback;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.model.User;
import com.melnonex.shugege.util.ApiRequest;
import com.melnonex.shugege.util.T;
import com.jess.arms.mvp.BasePresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    public LoginPresenter(LoginContract.View rootView) {
        super(rootView);
    }

    /**
     * 获取手机验证码
     */
    public void requestSendSms(String phone) {
        // The body has the single field mobile_no; the response has no payload, so success only
        // signals the view to start its countdown.
        RequestBody body = new ApiRequest()
                .add("mobile_no", phone)
                .build();

        ApiHelper.api().requestSmsCode(AppConfig.MEDIUM_ID, body)
                .enqueue(new RtCallback<Void>() {
                    @Override
                    public void onRtResponse(Void aVoid) {
                        T.show("发送成功");
                        mRootView.requestSendSMSSuccess();
                    }

                    @Override
                    public void onRtFailure(String message) {
                        T.show("发送失败:" + message);
                    }
                });
    }

    /**
     * 普通登录
     */
    public void requestLogin(String phone, String code) {
        // Sends mobile_no and random_code; the User from the response goes unchanged to the view,
        // which stores its id and token.
        RequestBody body = new ApiRequest()
                .add("mobile_no", phone)
                .add("random_code", code)
                .build();

        ApiHelper.api().requestLogin(AppConfig.MEDIUM_ID, body)
                .enqueue(new RtCallback<User>() {
                    @Override
                    public void onRtResponse(User user) {
                        mRootView.requestLoginSuccess(user);
                    }

                    @Override
                    public void onRtFailure(String message) {
                        T.show("登录失败:" + message);
                    }
                });

    }

    /**
     * 微信login
     */
    public void requestWechatLogin(Activity context) {
        // Without the WeChat app installed, a toast is shown and no authorization starts.
        boolean weixinInstalled = UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN);
        if (!weixinInstalled) {
            T.show("请先安装微信!");
            return;
        }
        // Results arrive asynchronously in authListener below.
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, authListener);
    }

    //微信登录监听
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            Log.d("Smile", "onStart");
        }

        // Reads openid, iconurl, name and gender from the profile map and posts them as the WeChat
        // login body; a missing key gives null, which is handed to ApiRequest as is.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String opid = data.get("openid");
            String avaterUrl = data.get("iconurl");
            String userName = data.get("name");
            String sex = data.get("gender");

            // A gender of male becomes "1" and female becomes "2"; any other value, including
            // null, is sent unchanged.
            if ("男".equals(sex)) {
                sex = "1";
            }
            if ("女".equals(sex)) {
                sex = "2";
            }
            RequestBody requestBody = new ApiRequest()
                    .add("medium_open_id", opid)
                    .add("avatar_src", avaterUrl)
                    .add("nick_name", userName)
                    .add("sex", sex)
                    .build();

            ApiHelper.api().requestWechatLogin(AppConfig.MEDIUM_ID, requestBody)
                    .enqueue(new RtCallback<User>() {
                        @Override
                        public void onRtResponse(User user) {
                            mRootView.requestLoginSuccess(user);
                        }

                        @Override
                        public void onRtFailure(String message) {
                            T.show(message);
                        }
                    });
        }

        // Authorization errors show a generic failure toast; the cause is only logged, and
        // String.valueOf turns a null message into the text null.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            T.show("登录失败");
            Log.d("Smile", String.valueOf(t.getMessage()));
        }

        // Cancelling in WeChat only shows a toast; no request is sent.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            T.show("取消登录");
        }
    };

}
