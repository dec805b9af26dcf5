/*
 * Applies comment-list results to ReplyCommentFragment: it fills or replaces the shared rows,
 * stores the page and stops whichever pull indicator owner.isRefresh selects. Start, failure and
 * completion only stop that indicator.
 */
package cn.qualelor.cartoon.ui.comment;

import java.util.List;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListRequest2;

class ReplyListLoadCallback implements CommentListRequest2.CommentListListener {
    final ReplyCommentFragment owner;

    ReplyListLoadCallback(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int commentType, int page, List<Comment> comments, int totalPages) {
        // A pull-down replaces the rows and a pull-up appends them; an empty pull-up keeps the
        // current rows.
        if (owner.isRefresh) {
            owner.comments.clear();
        }
        if (comments != null && comments.size() != 0) {
            owner.comments.addAll(comments);
            // The page only advances when rows arrive, so the next pull-up after an empty page
            // asks for the same page again.
            owner.page = page;
        } else {
            if (owner.comments != null && owner.comments.size() != 0) {
            }
            // After a refresh that returned nothing, the list was already cleared, so the empty
            // text replaces the list.
            owner.updateEmptyView();
        }
        if (owner.isRefresh) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
        // Redrawn after every result, because the adapter reads the same list object.
        owner.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        // Stops the indicator as soon as the request starts, like failure and completion do.
        if (owner.isRefresh) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onFailure() {
        if (owner.isRefresh) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onComplete() {
        if (owner.isRefresh) {
            owner.listView.onPullDownRefreshComplete();
        } else {
            owner.listView.onPullUpRefreshComplete();
        }
    }
}
