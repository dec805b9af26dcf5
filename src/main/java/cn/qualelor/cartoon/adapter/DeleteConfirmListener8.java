/*
 * On confirm, starts a CommentDeleteTask for the current user and this comment, using the
 * adapter's comment type as the mode. DeleteResultListener3 handles a successful result. The
 * cancel, dismiss and dialog-creation callbacks have empty bodies.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

 class DeleteConfirmListener8 implements PromptDialog.OnPromptListener {
     final CommentAdapter5 owner;
     final Comment comment;

     DeleteConfirmListener8(CommentAdapter5 commentAdapter5, Comment comment) {
         this.owner = commentAdapter5;
        this.comment = comment;
    }

    @Override
    public void confirm(PromptDialog dialog) {
        // The user id comes from the AppContext singleton at confirm time, not from the value
        // captured when the row was bound.
        CommentDeleteTask task = new CommentDeleteTask(owner.activity, AppContext.getInstance().getUserId(), comment.getCommentId(), new DeleteResultListener3(this));
        task.setMode(owner.commentType);
        task.start2();
    }
    @Override
    public void cancel(PromptDialog dialog) {

    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }
    @Override
    public void createDialog(PromptDialog dialog) {

    }
}
