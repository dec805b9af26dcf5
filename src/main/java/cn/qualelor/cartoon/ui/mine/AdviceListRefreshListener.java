/*
 * Maps the advice list's pull gestures to loads. Pull-down resets page to 0 and asks for a cleared
 * first page. Pull-up asks for the page at the current page offset without clearing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

class AdviceListRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final AdviceListActivity activity;

    AdviceListRefreshListener(AdviceListActivity mThis) {
        this.activity = mThis;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        this.activity.page = 0;
        this.activity.loadAdvices(this.activity.userId, 0, 0,
                this.activity.page, true);
    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        this.activity.loadAdvices(this.activity.userId, 0, 0,
                this.activity.page, false);
    }
}
