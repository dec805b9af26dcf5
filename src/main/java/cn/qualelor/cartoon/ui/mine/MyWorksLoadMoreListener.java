/*
 * Runs when the RefreshListView asks for more rows. It calls loadWorks without resetting pageNo,
 * then sets loadingMore to false, which MyWorksLoadListener reads as append mode.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.widget.RefreshListView;

/**
 * Load more listener for MyWorksActivity RefreshListView
 */
class MyWorksLoadMoreListener implements RefreshListView.OnRefreshListener {

    final MyWorksActivity activity;

    MyWorksLoadMoreListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        activity.loadWorks();
        activity.loadingMore = false;
    }
}
