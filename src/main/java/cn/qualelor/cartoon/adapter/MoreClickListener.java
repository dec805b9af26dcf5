/*
 * Opens a new AuthorManagerDialog on every tap, attaching a MoreActionListener before passing the
 * comment and showing the dialog. Only getView's author branch attaches this handler, when the
 * logged-in user matches the comment's author user id.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

class MoreClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Comment comment;

    MoreClickListener(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public void onClick(View view) {
        AuthorManagerDialog authorManagerDialog = new AuthorManagerDialog(this.adapter.activity);
        authorManagerDialog.setListener(new MoreActionListener(this));
        authorManagerDialog.setComment(this.comment);
        authorManagerDialog.show();
    }
}
