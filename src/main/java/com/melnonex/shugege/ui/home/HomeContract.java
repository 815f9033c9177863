/*
 * Declares the empty view contract for the home screen, leaving all UI methods to IView.
 */
package com.melnonex.shugege.ui.home;

import com.jess.arms.mvp.IView;

public interface HomeContract {
  //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
  interface View extends IView {

  }
}
