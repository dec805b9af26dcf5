/*
 * Load-more handler that requests the next result page using the activity's current page, search
 * string and history-click flag.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class SquareSearchResultLoadMoreListener implements ARecyclerView.OnLoadMoreListener {

    final SquareSearchResultActivity activity;

    SquareSearchResultLoadMoreListener(SquareSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadResults(activity.page, activity.searchStr, activity.isClickHistory);
    }
}
