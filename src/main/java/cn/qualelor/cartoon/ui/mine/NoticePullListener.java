/*
 * Starts notice loads from the pull-to-refresh list. Pull-down resets pageIndex to 0, calls
 * loadNotices and sets isLoading to true afterwards. Pull-up sets isLoading to false before
 * calling loadNotices and keeps pageIndex, which NoticeLoadHandler advances.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

class NoticePullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final NoticeActivity activity;

    NoticePullListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 0;
        activity.loadNotices();
        activity.isLoading = true;
    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        activity.isLoading = false;
        activity.loadNotices();
    }
}
