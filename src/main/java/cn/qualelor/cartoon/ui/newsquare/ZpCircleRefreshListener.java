/*
 * Pull-to-refresh for ZpCircleRetrieveActivity that always reloads posts from page 0, whereas
 * load-more passes the stored pageIndex.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v4.widget.SwipeRefreshLayout;

class ZpCircleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ZpCircleRetrieveActivity activity;

    ZpCircleRefreshListener(ZpCircleRetrieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPosts(0);
    }
}
