package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

/**
 * Pull-down reloads the first page; pull-up asks for the next page.
 */
class MoreBookRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final MoreBookListActivity activity;

    MoreBookRefreshListener(MoreBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        activity.loadBooksIfNeeded(activity.type, 0, true);
    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        activity.loadBooksIfNeeded(activity.type, activity.pageCount, false);
    }
}
