/*
 * Load-more hook for the recycler view that calls loadIssues(false) on the held activity when more
 * items are requested.
 */
package cn.qualelor.cartoon.ui.mine;

import com.gallezo.ARecyclerView;

class ReportUsefulLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    final ReportUsefulIssueAc activity;

    ReportUsefulLoadMoreListener(ReportUsefulIssueAc activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadIssues(false);
    }
}
