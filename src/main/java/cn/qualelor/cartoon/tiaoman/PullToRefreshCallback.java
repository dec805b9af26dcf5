package cn.qualelor.cartoon.tiaoman;

import android.widget.ListView;

import com.lee.pullrefresh.ui.g;

class PullToRefreshCallback implements g.b_2<ListView> {

    PullToRefreshCallback(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    /**
     * Pull-down refresh does nothing here. Only pull-up, handled in b, loads more replies.
     */
    @Override
    public void a(g<ListView> refreshView) {
    }

    @Override
    public void b(g<ListView> refreshView) {
        activity.loadReplies();
    }
}
