/*
 * Shows the author options dialog for a comment of ManCommentAdapter and sends the chosen option
 * to OptionSelectedListener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.model.Comment;

class CommentMoreOptionsListener implements View.OnClickListener {
    final ManCommentAdapter adapter;
    final Comment comment;

    CommentMoreOptionsListener(ManCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created once per adapter and reused; its comment and listener are reset on
        // every click.
        if (adapter.authorManagerDialog == null) {
            adapter.authorManagerDialog = new AuthorManagerDialog(adapter.activity);
        }
        adapter.authorManagerDialog.setComment(comment);
        adapter.authorManagerDialog.setListener(new OptionSelectedListener(this));
        adapter.authorManagerDialog.show();
    }
}
