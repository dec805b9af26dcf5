/*
 * Asks the fight rank activity for the next page of one section when its list reaches the footer,
 * continuing from the offset that the data callback last stored in pageIndex.
 */
package cn.qualelor.cartoon.ui.rank;

import cn.qualelor.cartoon.widget.RefreshListView;

class FightRankLoadMoreListener implements RefreshListView.OnRefreshListener {
    final FightRankActivity activity;
    final FightRankActivity.FightRankSection section;
    final int label;

    FightRankLoadMoreListener(FightRankActivity activity, FightRankActivity.FightRankSection section, int label) {
        this.activity = activity;
        this.section = section;
        this.label = label;
    }

    @Override
    public void onLoadingMore() {
        // false marks the request as an append, so the callback hides the footer instead of
        // clearing rows.
        activity.loadRankData(section.pageIndex, false,label);
    }
}
