/*
 * Listener installed on the shared delete PromptDialog. Only confirm acts: it starts a
 * CommentDeleteTask for the current user and this comment. Dismissing or cancelling the dialog
 * leaves the list unchanged.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class CommentDeleteListener
        implements PromptDialog.OnPromptListener {
    final CommentAdapter adapter;
    final Comment comment;

    CommentDeleteListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        CommentDeleteTask task = new CommentDeleteTask(adapter.activity, AppContext.getInstance().
                getUserId(),
                this.comment.getCommentId(), new CommentDeleteCallback(this));
        // Passes the adapter's mode, the same value that selects the praise url and the report
        // target type.
        task.setMode(adapter.mode);
        task.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
    }

}
