/*
 * Handles pull gestures on the praise list. Pull-down resets the start offset to 0 before loading;
 * pull-up loads from the current start. The reset offset is the only difference between the two.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

class AllPraiseRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final AllPraiseActivity activity;

    AllPraiseRefreshListener(AllPraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        this.activity.start = 0;
        this.activity.loadPraises();
    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        this.activity.loadPraises();
    }
}
