/*
 * Load-more handler for ZpCircleRetrieveActivity that fetches posts starting at the activity's
 * stored pageIndex.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class ZpCircleLoadMoreListener implements ARecyclerView.OnLoadMoreListener {

    final ZpCircleRetrieveActivity activity;

    ZpCircleLoadMoreListener(ZpCircleRetrieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadPosts(activity.pageIndex);
    }
}
