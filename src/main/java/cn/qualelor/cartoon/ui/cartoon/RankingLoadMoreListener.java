/*
 * Footer load-more for a RankingFragment. It asks for the next page with the current period type
 * and refresh set to false, so results are appended after lastId.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.RefreshListView;

class RankingLoadMoreListener implements RefreshListView.OnRefreshListener {
    final RankingFragment activity;

    RankingLoadMoreListener(RankingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        activity.loadRankings(RankingActivity.currentRankType, false);
    }

}
