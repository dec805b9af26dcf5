/*
 * Load-more handler for ChongQuanListActivity: a non-zero pageOffset becomes the request start and
 * loadRankList fetches that page. A zero offset does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class LoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    final ChongQuanListActivity activity;

    LoadMoreListener(ChongQuanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.pageOffset != 0) {
            activity.start = activity.pageOffset;
            activity.loadRankList();
        }
    }
}
