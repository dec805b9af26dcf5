package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

class AdviceListRefreshListener implements com.lee.pullrefresh.ui.g.b_2<ListView> {
    final AdviceListActivity activity;

    AdviceListRefreshListener(AdviceListActivity mThis) {
        this.activity = mThis;
    }

    @Override
    public void a(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        // Pull-down resets paging to 0 and clears the list; pull-up continues from the current
        // page.
        this.activity.page = 0;
        this.activity.loadAdvices(this.activity.userId, 0, 0,
                this.activity.page, true);
    }

    @Override
    public void b(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        this.activity.loadAdvices(this.activity.userId, 0, 0,
                this.activity.page, false);
    }
}
