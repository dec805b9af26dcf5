/*
 * On pull-to-refresh, clears the fragment's loadingMore flag and reloads replies from the start,
 * so an empty result shows the tip view instead of keeping the list.
 */
package cn.qualelor.cartoon.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final NewSquareCommentFragment fragment;

    CommentRefreshListener(NewSquareCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadingMore =false;
        fragment.presenter.loadReplies(false);
    }
}
