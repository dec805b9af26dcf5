/*
 * Confirmation listener for deleting a comment. Only confirm does any work: it starts a
 * CommentDeleteTask for the current user and this comment, and DeleteSuccessListener handles its
 * success. Creating, cancelling and dismissing the prompt do nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener implements PromptDialog.OnPromptListener {
        final TiaomanCommentDetailActivity activity;
        final AppContext appContext;
        final Comment comment;
        DeletePromptListener(TiaomanCommentDetailActivity activity, AppContext appContext, Comment comment) { this.activity = activity; this.appContext = appContext; this.comment = comment; }

    @Override
    public void createDialog(PromptDialog d) {}

    @Override
    public void confirm(PromptDialog d) {
        // The user id is read from appContext when the user confirms, not when the prompt is
        // built.
        CommentDeleteTask deleteTask = new CommentDeleteTask(activity.mThis, appContext.getUserId(),
                comment.getCommentId(), new DeleteSuccessListener(this));
        deleteTask.setMode(0);
        deleteTask.start2();
    }

    @Override
    public void cancel(PromptDialog d) {}

    @Override
    public void dismiss(PromptDialog d) {}
}
