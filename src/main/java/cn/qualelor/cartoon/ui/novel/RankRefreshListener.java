/*
 * On swipe-to-refresh, reloads one rank tab from position 0, with true marking a refresh rather
 * than a load-more.
 */
package cn.qualelor.cartoon.ui.novel;

import android.support.v4.widget.SwipeRefreshLayout;

class RankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NovelRankDetailActivity activity;
    final int index;

    RankRefreshListener(NovelRankDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onRefresh() {
        activity.loadRankList(0, index, true);
    }
}
