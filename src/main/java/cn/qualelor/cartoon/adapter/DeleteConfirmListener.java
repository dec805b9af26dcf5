package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

/**
 * Only confirm does anything. Dismiss and cancel leave everything untouched.
 */
class DeleteConfirmListener implements PromptDialog.OnPromptListener {
    final CommentListAdapter adapter;
    final Comment comment;

    DeleteConfirmListener(CommentListAdapter paramCommentListAdapter, Comment paramComment) {
        this.adapter = paramCommentListAdapter;
        this.comment = paramComment;
    }

    public void dismiss(PromptDialog paramPromptDialog) {
    }

    public void createDialog(PromptDialog paramPromptDialog) {
    }

    /**
     * The user id is read from the global app instance at the moment of confirming, not at bind
     * time.
     */
    public void confirm(PromptDialog paramPromptDialog) {
        AppContext localAppContext = AppContext.getInstance();
        CommentDeleteTask localCommentDeleteTask = new CommentDeleteTask(this.adapter.activity,
                localAppContext.getUserId(), this.comment.getCommentId(),
                new DeleteResultListener(this));
        // The adapter's type is passed on as the delete mode.
        localCommentDeleteTask.setMode(this.adapter.type);
        localCommentDeleteTask.start2();
    }

    public void cancel(PromptDialog paramPromptDialog) {
    }
}
