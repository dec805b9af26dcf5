/*
 * Connects pull gestures on the rednecks rank list to its activity: pulling up loads the page at
 * the activity's currentPage, while pulling down starts no load.
 */
package cn.qualelor.cartoon.ui.rank;

import android.widget.ListView;

class RednecksPullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final RednecksRankActivity activity;

    RednecksPullListener(RednecksRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> pullToRefreshView) {

    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> pullToRefreshView) {
        activity.loadData(activity.currentPage);
    }
}
