/*
 * Links the close-lock dialog to comment deletion. Confirming asks the comment detail activity to
 * delete the comment bound when this listener was built. Cancelling does nothing in this listener.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.dialog.CloseLockDialog;

class DeleteCommentDialogListener implements CloseLockDialog.CloseLockListener {
    final CardCommentDetailActivity activity;
    final SquareComment.SquareCommentInfo comment;

    DeleteCommentDialogListener(CardCommentDetailActivity activity,SquareComment.SquareCommentInfo comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onConfirm() {
        activity.deleteComment(comment);
    }

    @Override
    public void onCancel() {

    }
}
