/*
 * Maps the list's pull gestures to ReplyCommentFragment.loadComments and records which gesture
 * started the load.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.ListView;

class CommentRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    final ReplyCommentFragment owner;

    CommentRefreshListener(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> view) {
        owner.page = 0;
        owner.loadComments();
        // The load callbacks read this flag to choose between replacing and appending rows and to
        // pick which indicator to stop.
        owner.isRefresh = true;
    }

    // pull up: load the next page
    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> view) {
        owner.loadComments();
        owner.isRefresh = false;
    }
}
