/*
 * Pull-down refresh does nothing here; pulling up calls loadReplies on the activity to fetch
 * further replies.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class PullToRefreshCallback implements PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshCallback(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadReplies();
    }
}
