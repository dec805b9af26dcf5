/*
 * Pull-to-refresh callbacks for the host's comment ListView: pulling down takes no action, and
 * pulling up asks the host to load comments.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.ListView;

class PullRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final ChapterCommentFragment3 host;

    PullRefreshListener(ChapterCommentFragment3 host) {
        this.host = host;
    }

    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
    }

    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        this.host.loadComments();
    }
}
