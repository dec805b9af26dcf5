/*
 * Runs the deletion when the user confirms the prompt. It builds a CommentDeleteTask for the
 * logged-in user and the main comment, sets its mode from the activity's pageType and starts it;
 * DeleteCommentCallback receives the outcome. Cancel, dismiss and dialog creation do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeleteConfirmPromptListener implements PromptDialog.OnPromptListener {
    final CommentDeleteClickListener owner;
    final AppContext context;

    DeleteConfirmPromptListener(CommentDeleteClickListener owner, AppContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        CommentDeleteTask task = new CommentDeleteTask(owner.activity.mThis, context.getUserId(),
                owner.activity.mainComment.getCommentId(), new DeleteCommentCallback(this));
        // The mode is set before start2 so the task runs with it.
        task.setMode(owner.activity.pageType);
        task.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }
}
