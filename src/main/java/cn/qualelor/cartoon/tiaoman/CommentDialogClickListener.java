/*
 * Click handler that shows the author management menu for one comment and routes the chosen option
 * through DialogChoiceListener.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.model.Comment;

class CommentDialogClickListener implements View.OnClickListener {
        final TiaomanCommentDetailActivity activity;
        final Comment comment;
        CommentDialogClickListener(TiaomanCommentDetailActivity activity, Comment comment) { this.activity = activity; this.comment = comment; }
    @Override
    public void onClick(View view) {
        // The dialog is created once, stored on the activity and reused; each click rebinds its
        // comment and listener before showing it.
        if (activity.menuDialog == null) {
            activity.menuDialog = new AuthorManagerDialog(activity);
        }
        activity.menuDialog.setComment(comment);
        activity.menuDialog.setListener(new DialogChoiceListener(this));
        activity.menuDialog.show();
    }
}
