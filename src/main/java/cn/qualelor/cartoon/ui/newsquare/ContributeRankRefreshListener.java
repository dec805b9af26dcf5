/*
 * Requests the next contribution page when the list asks to load more, unless the last response's
 * end offset, kept in unusedCount, is 0.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class ContributeRankRefreshListener implements ARecyclerView.OnLoadMoreListener {

    private final ContributeRankActivity activity;

    ContributeRankRefreshListener(ContributeRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.unusedCount != 0) {
            // For example, an end of 20 becomes a start of 20 for loadRank(true).
            activity.start = activity.unusedCount;
            activity.isRefreshing = true;
            activity.loadRank(true);
        }
    }
}
