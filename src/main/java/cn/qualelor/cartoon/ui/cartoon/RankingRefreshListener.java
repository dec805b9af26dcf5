/*
 * Swipe refresh for a RankingFragment. It resets lastId to "0" and clears the items first, so the
 * request is handled as a first-page replacement.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v4.widget.SwipeRefreshLayout;

class RankingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RankingFragment activity;

    RankingRefreshListener(RankingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.lastId = "0";
        activity.adapter.clearItems();
        activity.loadRankings(RankingActivity.currentRankType, true);
    }
}
