/*
 * Connects LoginActivity's fields and click handlers to views found by id, in the activity's decor
 * view or a given root. The send-code, WeChat and login views get debounced click listeners that
 * call sendCode, wechatLogin and login on the activity. Those three views are kept in fields so
 * unbind can remove their listeners. unbind nulls every bound field, detaches the listeners and
 * clears the target, so calling it twice throws IllegalStateException.
 */
package com.melnonex.shugege.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnonex.shugege.R;
import com.melnonex.shugege.view.TitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can set those listeners to null.
   */
  private View view2131165432;

  private View view2131165329;

  private View view2131165422;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener; it is found first
    // as a plain View, then cast to the field's type.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'sendCode'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131165432 = view;
    // A debounced listener, so rapid repeat taps are ignored rather than each sending a code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendCode();
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'wechatLogin'");
    target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", ImageView.class);
    view2131165329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.wechatLogin();
      }
    });
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_, "field 'tvTitle'", TextView.class);
    // The login button has no field, only a click listener, so it is found by id without a cast.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view2131165422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendCode = null;
    target.etLoginPhone = null;
    target.etLoginCode = null;
    target.llWechatLogin = null;
    target.llOtherLogin = null;
    target.titleBar = null;
    target.tvTitle = null;

    // Removing the listeners ends the views' references to the activity held through the anonymous
    // handlers.
    view2131165432.setOnClickListener(null);
    view2131165432 = null;
    view2131165329.setOnClickListener(null);
    view2131165329 = null;
    view2131165422.setOnClickListener(null);
    view2131165422 = null;
  }
}
