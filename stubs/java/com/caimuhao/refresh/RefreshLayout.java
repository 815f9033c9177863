/*
 * Stand-in for the refresh library's RefreshLayout (com.caimuhao.refresh is not served by any
 * registry).
 */
package com.caimuhao.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh around a RecyclerView whose adapter is wrapped so header views stand above the
 * rows. When loading more is on and the last page was full, reaching the end of the list asks for
 * more.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private static RefreshLayoutProxy proxy;

    private final RecyclerView recyclerView;
    private HfAdapter hfAdapter;
    private RecyclerView.Adapter adapter;
    private OnRefreshLoadMoreListener listener;
    private boolean loadMore;
    private boolean hasMore;
    private boolean loading;

    public static void setRefreshLayoutProxy(RefreshLayoutProxy refreshLayoutProxy) {
        proxy = refreshLayoutProxy;
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (proxy != null) {
            setColorSchemeResources(proxy.colorSchemeResources());
        }
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (proxy != null) {
                    proxy.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (loadMore && hasMore && !loading && listener != null && !rv.canScrollVertically(1)) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void init(boolean loadMore, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        this.loadMore = loadMore;
        this.adapter = adapter;
        hfAdapter = new HfAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(hfAdapter);
    }

    public HfAdapter getHfAdapter() {
        return hfAdapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void autoRefresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Ends the refresh or load; hasMore says whether the end of the list may ask for another page.
     */
    public void setComplete(boolean hasMore) {
        this.hasMore = hasMore;
        setRefreshComplete();
    }

    public void setRefreshComplete() {
        loading = false;
        setRefreshing(false);
    }

    /**
     * Puts header views before the wrapped adapter's rows, which keep their own positions.
     */
    public static class HfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private final List<View> headers = new ArrayList<>();
        private final RecyclerView.Adapter adapter;

        HfAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        public void addHeaderView(View view) {
            headers.add(view);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER + position;
            }
            return adapter.getItemViewType(position - headers.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < TYPE_HEADER + headers.size()) {
                return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= headers.size()) {
                adapter.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + adapter.getItemCount();
        }
    }
}
