package com.welritor.club.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.RefreshLoadListener;

/**
 * RecyclerView of the paged lists. Bound to its VRefreshLayout, a pull (or autoRefresh) asks the
 * listener for the first page, and scrolling to the last row asks for the next page while more
 * pages are expected (setHasMore) and no load runs; the layout then shows its loading footer. The
 * screen ends either load with finishLoading.
 */
public class AutoLoadRecyclerView extends RecyclerView {

    public VRefreshLayout refreshLayout;
    public RefreshLoadListener listener;
    public boolean hasMore = true;
    public boolean refreshing;
    public boolean loading;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isAtEnd()) {
                    loadMore();
                }
            }
        });
    }

    /** True when the last row is on screen. */
    public boolean isAtEnd() {
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getAdapter();
        if (manager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            last = 0;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        } else {
            last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        }
        return last >= adapter.getItemCount() - 1;
    }

    /** Pull to refresh on the layout and both loads go to the listener. */
    public void bindRefreshLayout(VRefreshLayout layout, RefreshLoadListener l) {
        this.refreshLayout = layout;
        this.listener = l;
        if (layout != null) {
            layout.setOnRefreshListener(new VRefreshLayout.RefreshListener() {
                @Override
                public void onRefresh() {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }

                @Override
                public void onLoadMore() {
                    loadMore();
                }
            });
        }
    }

    public void setRefreshLayout(VRefreshLayout layout, RefreshLoadListener l) {
        bindRefreshLayout(layout, l);
    }

    public void bindRefresh(VRefreshLayout layout, RefreshLoadListener l) {
        bindRefreshLayout(layout, l);
    }

    public void setRefreshListener(VRefreshLayout layout, RefreshLoadListener l) {
        bindRefreshLayout(layout, l);
    }

    public void setupRefresh(VRefreshLayout layout, RefreshLoadListener l) {
        bindRefreshLayout(layout, l);
    }

    public void setRefreshLoadListener(VRefreshLayout layout, RefreshLoadListener l) {
        bindRefreshLayout(layout, l);
    }

    public void attachRefreshLayout(VRefreshLayout layout, RefreshLoadListener l) {
        bindRefreshLayout(layout, l);
    }

    public void setup(VRefreshLayout layout, RefreshLoadListener l) {
        bindRefreshLayout(layout, l);
    }

    public void setLoadListener(VRefreshLayout layout, RefreshLoadListener l) {
        bindRefreshLayout(layout, l);
    }

    /**
     * Loads the first page now: the layout shows its refresh header and the listener is asked at
     * once (the layout is told the request is made, so it does not ask again).
     */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.startRefresh();
            refreshLayout.refreshTriggered = true;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void refresh() {
        autoRefresh();
    }

    public void loadFirstPage() {
        autoRefresh();
    }

    public void startLoad() {
        autoRefresh();
    }

    /** Asks for the next page unless none is expected or a load runs. */
    public void loadMore() {
        if (!hasMore || loading || refreshing || listener == null) {
            return;
        }
        loading = true;
        if (refreshLayout != null) {
            if (refreshLayout.refreshFooter != null) {
                refreshLayout.refreshFooter.startLoading();
            }
            refreshLayout.startFooterLoading();
            refreshLayout.loadTriggered = true;
        }
        listener.onLoadMore();
    }

    /** Whether another page may follow; false stops loading at the end. */
    public void setHasMore(boolean more) {
        this.hasMore = more;
    }

    public void setHasMoreData(boolean more) {
        setHasMore(more);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setHasMore(enabled);
    }

    public void setLoadMoreEnable(boolean enabled) {
        setHasMore(enabled);
    }

    public void setAutoLoadEnabled(boolean enabled) {
        setHasMore(enabled);
    }

    public void enableAutoLoad() {
        setHasMore(true);
    }

    /** Ends the running refresh or page load and puts the layout back. */
    public void finishLoading() {
        refreshing = false;
        loading = false;
        if (refreshLayout != null) {
            // Posted, so that it also ends a refresh whose header autoRefresh has only queued.
            refreshLayout.post(refreshLayout::finishRefresh);
        }
    }

    public void finishLoad() {
        finishLoading();
    }

    public void loadComplete() {
        finishLoading();
    }

    public void refreshComplete() {
        finishLoading();
    }

    public void stopRefresh() {
        finishLoading();
    }

    public void finishRefresh() {
        finishLoading();
    }

    public void completeLoad() {
        finishLoading();
    }

    public void completeRefresh() {
        finishLoading();
    }

    public void resetLoadState() {
        finishLoading();
    }

    public void finishLoadMore() {
        finishLoading();
    }
}
