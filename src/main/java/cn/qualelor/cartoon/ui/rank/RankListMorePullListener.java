/*
 * Connects the pull gestures of RankListMoreActivity's list to loadRankData for the activity's
 * current rankType: pulling down reloads from offset 0 as a refresh, and pulling up appends
 * starting at currentPage.
 */
package cn.qualelor.cartoon.ui.rank;

import android.widget.ListView;

class RankListMorePullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView>{
    final RankListMoreActivity activity;

    RankListMorePullListener(RankListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> pullToRefreshView) {
        activity.loadRankData(activity.rankType, 0, true);

    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> pullToRefreshView) {
        // currentPage holds the totalCount of the last reply, as set by RankListMoreDataCallback.
        activity.loadRankData(activity.rankType, activity.currentPage, false);

    }
}
