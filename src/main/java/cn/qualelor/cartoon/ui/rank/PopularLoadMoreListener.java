/*
 * Loads the next page of one popular rank section when its list reaches the footer, starting from
 * the pageIndex that PopularDataCallback last set from a non-zero totalCount.
 */
package cn.qualelor.cartoon.ui.rank;

import cn.qualelor.cartoon.widget.RefreshListView;

class PopularLoadMoreListener implements RefreshListView.OnRefreshListener {
    final PopularRankActivity activity;
    final PopularRankActivity.PopularRankSection section;
    final int label;

    PopularLoadMoreListener(PopularRankActivity activity, PopularRankActivity.PopularRankSection section, int label) {
        this.activity = activity;
        this.section = section;
        this.label = label;
    }

    @Override
    public void onLoadingMore() {
        // false makes the callback hide the footer and append rather than clear.
        activity.loadRankData(section.pageIndex, false,label);
    }
}
