/*
 * Binds and clears the fragment's refreshLayout field from the inflated view. The constructor
 * fails when the view is missing, and unbind nulls the field so the view can be released.
 */
package com.melnonex.shugege.ui.bookroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnonex.shugege.R;
import com.caimuhao.refresh.RefreshLayout;

public class BookRoomFragment_ViewBinding implements Unbinder {
  private BookRoomFragment target;

  @UiThread
  public BookRoomFragment_ViewBinding(BookRoomFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRoomFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
