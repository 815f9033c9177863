/*
 * Counts down on a TextView, showing whole seconds left in parentheses and keeping the view
 * disabled, then restores the label and re-enables it at the end. The view is held weakly, so each
 * step checks that it is still there.
 */
package com.melnonex.shugege.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CustomTimeCount extends CountDownTimer {
    private WeakReference<TextView> weakText;

    public CustomTimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        weakText = new WeakReference<TextView>(view);
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 59400 ms left shows "(59)".
        if (weakText.get() != null) weakText.get().setText(String.format("(%s)", l / 1000));
        if (weakText.get() != null) if (weakText.get().isEnabled()) weakText.get().setEnabled(false);
    }

    @Override
    public void onFinish() {
        if (weakText.get() != null) {
            weakText.get().setText("获取验证码");
            weakText.get().setClickable(true);
            weakText.get().setEnabled(true);
        }
        if (weakText.get() != null) {
            if (!weakText.get().isEnabled())
                weakText.get().setEnabled(true);
        }
    }
}
