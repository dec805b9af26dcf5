/*
 * Reacts to the delete confirmation dialog for one comment. Only confirm does anything: it starts
 * a CommentDeleteTask in mode 0 for the current user and this comment, with DeleteResultCallback4
 * handling success, while dismiss, create and cancel are no-ops.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener7 implements PromptDialog.OnPromptListener {
    final PromptConfirmClickListener clickListener;

    DeletePromptListener7(PromptConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        CommentDeleteTask task = new CommentDeleteTask(clickListener.adapter.context, clickListener.context.getUserId(),
                clickListener.comment.getCommentId(), new DeleteResultCallback4(this));
        task.setMode(0);
        task.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
    }
}
