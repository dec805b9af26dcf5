/*
 * Pull-to-refresh handler that restarts the contribution ranking from the first page and reloads
 * it in refresh mode.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v4.widget.SwipeRefreshLayout;

class ContributionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ContributionRankActivity activity;

    ContributionRefreshListener(ContributionRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The reset comes before loadData so the request starts at offset 0 rather than at the end
        // offset saved by the last successful load.
        activity.pageStart = 0;
        activity.loadData(true);
    }
}
