package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

class NoticePullListener implements com.lee.pullrefresh.ui.g.b_2<ListView> {
    final NoticeActivity activity;

    NoticePullListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        // Refresh restarts at page 0; isLoading is set after the request so a synchronous callback
        // would still see the old value.
        activity.pageIndex = 0;
        activity.loadNotices();
        activity.isLoading = true;
    }

    @Override
    public void b(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        // Cleared before loading so the handler appends the next page.
        activity.isLoading = false;
        activity.loadNotices();
    }
}
