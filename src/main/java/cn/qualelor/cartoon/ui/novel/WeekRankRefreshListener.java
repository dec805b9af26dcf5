/*
 * Connects pull gestures on the week rank list to loadRank. Pulling down reloads from 0 as a
 * refresh, and pulling up loads from the saved pageNum without refreshing.
 */
package cn.qualelor.cartoon.ui.novel;

import android.widget.ListView;

class WeekRankRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final NovelWeekRankActivity activity;

    WeekRankRefreshListener(NovelWeekRankActivity novelWeekRankActivity) {
        this.activity = novelWeekRankActivity;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        this.activity.loadRank(0, 0, true);
    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        this.activity.loadRank(this.activity.pageNum, 0, false);
    }
}
