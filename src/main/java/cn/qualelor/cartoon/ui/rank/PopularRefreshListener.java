/*
 * Restarts one popular rank label from offset 0 on swipe-to-refresh; the true flag makes
 * PopularDataCallback stop the spinner and clear the section's items.
 */
package cn.qualelor.cartoon.ui.rank;

import android.support.v4.widget.SwipeRefreshLayout;

class PopularRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PopularRankActivity activity;
    final int label;

    PopularRefreshListener(PopularRankActivity activity, int label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onRefresh() {
        activity.loadRankData(0, true,label);
    }
}
