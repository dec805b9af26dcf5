/*
 * On each scroll, checks whether the last row of the ARecyclerView's adapter is visible. If so, it
 * marks a load as running, switches the footer to loading, and calls the view's
 * OnLoadMoreListener.
 */
package com.gallezo;

import android.support.v7.widget.RecyclerView;

/**
 * Asks an ARecyclerView's OnLoadMoreListener for more when its last item comes into sight, while
 * load-more is enabled and no load is running.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final ARecyclerView view;

    public LoadMoreScrollListener(ARecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any failed guard skips the load; isLoadingMore, once set below, blocks further requests
        // until it is cleared.
        if (view.onLoadMoreListener == null || !view.loadMoreEnabled || view.isLoadingMore
                || view.getAdapter() == null || view.getLayoutManager() == null) {
            return;
        }
        int last = view.getLastVisibleItemPosition();
        // The adapter count includes header and footer rows, so with 20 rows a load fires once row
        // 19 is visible; the dx/dy test skips callbacks with no actual scroll.
        if (last >= 0 && last >= view.getAdapter().getItemCount() - 1 && (dx != 0 || dy != 0)) {
            // Set before the listener is called, so a scroll during that call does not start a
            // second load.
            view.isLoadingMore = true;
            if (view.loadMoreUIHandler != null) {
                view.loadMoreUIHandler.showLoading();
            }
            view.onLoadMoreListener.onLoadMore();
        }
    }
}
