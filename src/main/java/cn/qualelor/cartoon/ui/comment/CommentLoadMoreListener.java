/*
 * Load-more hook for the fragment's RefreshListView: each load-more event runs loadComments for
 * the page at nextStart.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.widget.RefreshListView;

class CommentLoadMoreListener implements RefreshListView.OnRefreshListener {

    final CartoonAllCommentFragment fragment;

    @Override
    public void onLoadingMore() {
        fragment.loadComments();
    }

    CommentLoadMoreListener(final CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
