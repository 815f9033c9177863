/*
 * Links the fragment's refreshLayout field to the view with id refreshlayout when constructed and
 * clears it on unbind; a second unbind throws because the target is already null.
 */
package com.melnonex.shugege.ui.bookrack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnonex.shugege.R;
import com.caimuhao.refresh.RefreshLayout;

public class BookrackFragment_ViewBinding implements Unbinder {
  private BookrackFragment target;

  @UiThread
  public BookrackFragment_ViewBinding(BookrackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookrackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
