/*
 * Forwards the list's load-more event to ContributionRankActivity.loadData(false), so the success
 * callback appends the results instead of replacing the list.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.RefreshListView;

class ContributionLoadMoreListener implements RefreshListView.OnRefreshListener {
    private final ContributionRankActivity activity;

    ContributionLoadMoreListener(ContributionRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        activity.loadData(false);
    }
}
