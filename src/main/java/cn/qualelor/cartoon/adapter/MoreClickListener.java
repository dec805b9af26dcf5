package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

/**
 * Opens the author-management dialog for one comment. It is built anew on every tap.
 */
class MoreClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Comment comment;

    MoreClickListener(CommentListAdapter paramCommentListAdapter, Comment paramComment) {
        this.adapter = paramCommentListAdapter;
        this.comment = paramComment;
    }

    public void onClick(View paramView) {
        AuthorManagerDialog localAuthorManagerDialog = new AuthorManagerDialog(this.adapter.activity);
        // The listener is set before the comment and before show, so it is in place when the
        // dialog appears.
        localAuthorManagerDialog.setListener(new MoreActionListener(this));
        localAuthorManagerDialog.setComment(this.comment);
        localAuthorManagerDialog.show();
    }
}
