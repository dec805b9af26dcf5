/*
 * Reacts to the list's load-more gesture by requesting another page of recommended books for the
 * activity's current more type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import com.gallezo.ARecyclerView;

// load-more callback of ARecyclerView
class RecommendLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    final RecommendMoreActivity activity;

    RecommendLoadMoreListener(RecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // When the list is empty or a load is in flight, the indicator is turned off so it does
        // not keep spinning with no request behind it.
        if (activity.isListEmpty() || activity.loading) {
            activity.bookRecyclerView.setLoadMoreFreshing(false);
            return;
        }
        // pageIndex comes from itemCount, which the page callbacks set to the last page number
        // received.
        activity.pageIndex = activity.itemCount;
        activity.loadMoreBooks(activity.moreType, activity.pageIndex);
    }
}
