/*
 * Maps the pull gestures of RankListActivity's list to loadRankData: pulling down requests offset
 * 0 as a refresh, and pulling up requests currentPage without refreshing.
 */
package cn.qualelor.cartoon.ui.rank;

import android.widget.ListView;

class RankListPullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final RankListActivity activity;

    RankListPullListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> pullToRefreshView) {
        activity.loadRankData(0, true);
    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> pullToRefreshView) {
        // currentPage advances only when RankListDataCallback receives a non-zero totalCount.
        activity.loadRankData(activity.currentPage, false);
    }
}
