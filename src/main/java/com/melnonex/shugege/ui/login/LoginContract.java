/*
 * Defines what LoginPresenter can call back on the login screen: one callback when a verification
 * code has been sent and one with the logged-in user; the model interface adds nothing to IModel.
 */
package com.melnonex.shugege.ui.login;

import com.melnonex.shugege.model.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface LoginContract {
  //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
  interface View extends IView {
    //手机验证码发送成功
    void requestSendSMSSuccess();

    //登录成功返回的时候，回调这个地方
    void requestLoginSuccess(User user);
  }

  //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
  interface Model extends IModel {

  }
}
