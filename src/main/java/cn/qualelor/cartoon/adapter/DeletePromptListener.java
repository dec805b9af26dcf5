/*
 * Handles the delete prompt's buttons, and only confirm acts. Confirm builds a CommentDeleteTask
 * from the adapter's context, the logged-in user id and the comment id, uses the adapter's
 * commentType as its mode, and passes a DeleteResultListener2 to receive the result. Dismiss,
 * create and cancel do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener implements PromptDialog.OnPromptListener {
    final DeleteClickListener2 clickHandler;

    DeletePromptListener(DeleteClickListener2 clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void dismiss(PromptDialog promptDialog) {
    }

    public void createDialog(PromptDialog promptDialog) {

    }

    public void confirm(PromptDialog promptDialog) {
        CommentDeleteTask deleteTask = new CommentDeleteTask(clickHandler.parentAdapter.context, clickHandler.appContext.getUserId(), clickHandler.comment.getCommentId(),new DeleteResultListener2(this));
        // Set before start2, so the task starts with the adapter's comment type.
        deleteTask.setMode(clickHandler.parentAdapter.commentType);
        deleteTask.start2();
    }

    public void cancel(PromptDialog promptDialog) {

    }
}
