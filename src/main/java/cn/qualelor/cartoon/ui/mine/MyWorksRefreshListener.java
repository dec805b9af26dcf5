/*
 * Swipe-to-refresh restarts paging: it sets pageNo to 0, calls loadWorks, then sets loadingMore to
 * true so that MyWorksLoadListener replaces the list instead of appending.
 */
package cn.qualelor.cartoon.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh listener for MyWorksActivity SwipeRefreshLayout
 */
class MyWorksRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyWorksActivity activity;

    MyWorksRefreshListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 0;
        activity.loadWorks();
        activity.loadingMore = true;
    }
}
