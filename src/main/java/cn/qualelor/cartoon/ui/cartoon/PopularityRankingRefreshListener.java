/*
 * Pull-to-refresh handler. It resets startId to "0" and clears the adapter before reloading, so
 * the response callback sees a first page and replaces items instead of appending.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v4.widget.SwipeRefreshLayout;

class PopularityRankingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PopularityRankingActivity activity;

    PopularityRankingRefreshListener(PopularityRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.startId = "0";
        activity.adapter.clearItems();
        activity.loadData(true);
    }

}
