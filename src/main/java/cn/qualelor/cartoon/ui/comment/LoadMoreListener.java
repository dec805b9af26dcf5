/*
 * Answers the list's load-more request by loading comments for the activity's book at the
 * fragment's current page, with clear=false so the new rows are appended.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.widget.RefreshListView;

class LoadMoreListener implements RefreshListView.OnRefreshListener{

    final CommentListFragment fragment;

    LoadMoreListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingMore() {

        fragment.loadComments(fragment.activity.bookId, fragment.page, false);
    }
}
