/*
 * On a swipe-to-refresh gesture, reloads one label's fight rank from offset 0 with the refresh
 * flag set, so the data callback clears the section before adding the new rows.
 */
package cn.qualelor.cartoon.ui.rank;

import android.support.v4.widget.SwipeRefreshLayout;

class FightRankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FightRankActivity activity;
    final int label;

    FightRankRefreshListener(FightRankActivity activity, int label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onRefresh() {
        activity.loadRankData(0, true,label);
    }
}
