/*
 * Passes the list's load-more gesture to PopularityRankingActivity.loadData(false), which the
 * response callback treats as an append rather than a refresh.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.RefreshListView;

class PopularityRankingLoadMoreListener implements RefreshListView.OnRefreshListener {

    final PopularityRankingActivity activity;

    PopularityRankingLoadMoreListener(PopularityRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        activity.loadData(false);
    }
}
