/*
 * Base click listener that passes a click on to onViewClick only if at least 500 ms have passed
 * since the last click it passed on; quicker repeats are dropped.
 */
package com.melnonex.shugege.view;

import android.view.View;

/*
 * 防止重复点击
 * */
public abstract class OnViewClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
