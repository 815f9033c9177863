/*
 * Supplies the refresh layout's settings: a single accent colour for the refresh indicator, and a
 * scroll hook that pauses Glide image requests while a RecyclerView moves.
 */
package com.melnonex.shugege.view;

import android.support.v7.widget.RecyclerView;

import com.melnonex.shugege.R;
import com.melnonex.shugege.app.MyApp;
import com.bumptech.glide.Glide;
import com.caimuhao.refresh.RefreshLayoutProxy;

/**
 * 刷新的自定义配置
 * 包括RecyclerView的滑动监听
 */
public class RefreshLayoutProxyImpl implements RefreshLayoutProxy {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state resumes loading; dragging and settling both pause it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(MyApp.getContext()).resumeRequestsRecursive();
        } else {
            Glide.with(MyApp.getContext()).pauseRequestsRecursive();
        }
    }

    @Override
    public int[] colorSchemeResources() {
        return new int[]{R.color.colorAccent};
    }
}
