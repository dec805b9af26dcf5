/*
 * Requests the next page for one rank tab when its list asks for more, starting from the position
 * that tab saved from its last response.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.widget.RefreshListView;

class RankLoadMoreListener implements RefreshListView.OnRefreshListener {
    final NovelRankDetailActivity activity;
    final NovelRankDetailActivity.RankPageHolder tab;
    final int index;

    RankLoadMoreListener(NovelRankDetailActivity activity, NovelRankDetailActivity.RankPageHolder tab, int index) {
        this.activity = activity;
        this.tab = tab;
        this.index = index;
    }

    @Override
    public void onLoadingMore() {
        // tab.index holds the last end value recorded by RankDataCallback, and false selects the
        // append path instead of a refresh.
        activity.loadRankList(tab.index, index, false);
    }
}
