/*
 * Handles results of a comment-list request for the owning fragment: it fills or replaces the
 * shared comment list, advances the fragment's page, stops the pull indicator and redraws the
 * adapter. Every callback reads the owner's refreshing flag. When it is set, the pull-down
 * indicator is stopped; otherwise the pull-up one is. The fragment must set that flag before the
 * result arrives.
 */
package cn.qualelor.cartoon.ui.comment;

import java.util.List;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListTask;

/**
 * Callback for the comment list request: updates the adapter and
 * finishes the pull-to-refresh.
 */
class BookCommentListCallback implements CommentListTask.CommentListener {
    final NovelMyCommentFragment owner;

    BookCommentListCallback(NovelMyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentsLoaded(int commentType, int page, List<Comment> rows,
                                 int total) {
        // On a refresh the old rows are dropped first, so an empty refresh leaves the list empty
        // when the empty view is checked.
        if (owner.refreshing) {
            owner.comments.clear();
        }
        // An empty or null page clears the list only on a refresh, and the empty view is updated.
        if (rows == null || rows.size() == 0) {
            if (owner.comments != null && owner.comments.size() != 0) {
            }
            owner.updateEmptyView();
        } else {
            owner.comments.addAll(rows);
            // The page only moves forward when rows came back, so after an empty page the next
            // request asks for the same page again.
            owner.page = page;
        }
        if (owner.refreshing) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
        // The adapter is bound to the same list object, so it is redrawn after every result,
        // including an empty one.
        owner.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        if (owner.refreshing) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onStart() {
        // Stops the indicator as soon as the request starts, in the same way as error and cancel.
        if (owner.refreshing) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onCancel() {
        if (owner.refreshing) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
    }
}
