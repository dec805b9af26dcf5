/*
 * Reacts to the delete confirmation dialog. Only confirm does any work: it builds a comment delete
 * request from the signed-in user id and the comment id and starts it. The other callbacks are
 * left empty.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class ConfirmDeleteListener implements PromptDialog.OnPromptListener {
    final CommentDeleteClickListener clickListener;

    ConfirmDeleteListener(CommentDeleteClickListener clickListener) {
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
        CommentDeleteTask commentDeleteTask = new CommentDeleteTask(clickListener.adapter.activity,
                clickListener.appContext.getUserId(), clickListener.comment.getCommentId(), new DeleteResultCallback(this));
        // The request mode comes from the adapter's requestType, so every delete from one adapter
        // uses the same mode.
        commentDeleteTask.setMode(clickListener.adapter.requestType);
        commentDeleteTask.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {

    }
}
