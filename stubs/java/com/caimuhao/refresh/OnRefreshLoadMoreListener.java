/*
 * Stand-in for the refresh library's OnRefreshLoadMoreListener (com.caimuhao.refresh is not served
 * by any registry).
 */
package com.caimuhao.refresh;

public interface OnRefreshLoadMoreListener {
    void onRefresh();

    void onLoadMore();
}
