/*
 * Stand-in for the refresh library's RefreshLayoutProxy (com.caimuhao.refresh is not served by any
 * registry).
 */
package com.caimuhao.refresh;

import android.support.v7.widget.RecyclerView;

/**
 * The app-wide hooks every RefreshLayout uses: its spinner colours and its list's scroll state.
 */
public interface RefreshLayoutProxy {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    int[] colorSchemeResources();
}
