/*
 * Each callback except onStart ends by closing both the pull-down and the pull-up indicators,
 * since it does not know which gesture started the load.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListTask;

import java.util.List;

/**
 * Puts a loaded page of the user's comments into the fragment's list: the first page (start 0)
 * replaces the list, later pages are appended, and the next offset is kept in page.
 */
class FragmentLoadCallback implements CommentListTask.CommentListener {
    final MyCommentFragment fragment;

    FragmentLoadCallback(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentsLoaded(int start, int end, List<Comment> all_comment, int commentNum) {
        // A first page that comes back empty still clears the list, so updateEmptyState can show
        // the empty view.
        if (start == 0) {
            fragment.comments.clear();
        }
        if (all_comment != null && !all_comment.isEmpty()) {
            fragment.comments.addAll(all_comment);
            // page moves only on a non-empty result. An empty later page keeps the old offset, so
            // the next pull up asks for the same place.
            fragment.page = end;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState();
        finishRefresh();
    }

    @Override
    public void onError() {
        finishRefresh();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
        finishRefresh();
    }

    private void finishRefresh() {
        fragment.refreshListView.onPullDownRefreshComplete();
        fragment.refreshListView.onPullUpRefreshComplete();
    }
}
