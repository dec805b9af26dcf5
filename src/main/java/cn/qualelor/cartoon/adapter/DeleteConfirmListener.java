/*
 * Prompt listener installed by confirmDelete. Only confirm acts; dismiss, createDialog and cancel
 * do nothing. On confirm it starts a CommentDeleteTask for the current user and this comment, with
 * the adapter's type as the task mode, and passes the task's success to DeleteResultListener.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeleteConfirmListener implements PromptDialog.OnPromptListener {
    final CommentListAdapter adapter;
    final Comment comment;

    DeleteConfirmListener(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public void dismiss(PromptDialog promptDialog) {
    }

    public void createDialog(PromptDialog promptDialog) {
    }

    public void confirm(PromptDialog promptDialog) {
        // The user id is read from the app singleton at confirm time rather than from a context
        // captured when the row was bound.
        AppContext appContext = AppContext.getInstance();
        CommentDeleteTask commentDeleteTask = new CommentDeleteTask(this.adapter.activity,
                appContext.getUserId(), this.comment.getCommentId(),
                new DeleteResultListener(this));
        commentDeleteTask.setMode(this.adapter.type);
        commentDeleteTask.start2();
    }

    public void cancel(PromptDialog promptDialog) {
    }
}
