package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

/**
 * Pull-down reloads the first page; pull-up asks for the next page.
 */
class MoreBookRefreshListener implements com.lee.pullrefresh.ui.g.b_2<ListView> {
    final MoreBookListActivity activity;

    MoreBookRefreshListener(MoreBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        activity.loadBooksIfNeeded(activity.type, 0, true);
    }

    @Override
    public void b(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        activity.loadBooksIfNeeded(activity.type, activity.pageCount, false);
    }
}
