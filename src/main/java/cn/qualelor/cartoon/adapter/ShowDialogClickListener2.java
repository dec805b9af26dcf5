/*
 * Opens the author management dialog for one comment; the dialog is created once per adapter and
 * reused, and each click binds it to this comment.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.model.Comment;

class ShowDialogClickListener2 implements android.view.View.OnClickListener {

    final Comment comment;

    final AuthorCommentAdapter adapter;

    @Override
    public void onClick(View view) {
        if (adapter.optionDialog == null)
            adapter.optionDialog = new AuthorManagerDialog(adapter.activity);
        // Comments with a positive message id use the setComment overload that takes the extra
        // argument 1; all others use the one-argument form.
        if (comment.getMesId() > 0)
            adapter.optionDialog.setComment(comment, 1);
        else
            adapter.optionDialog.setComment(comment);
        // Replacing the listener on each click keeps the reused dialog's choices tied to this
        // comment.
        adapter.optionDialog.setListener(new DialogChoiceListener(this));
        adapter.optionDialog.show();
    }

    ShowDialogClickListener2(AuthorCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
