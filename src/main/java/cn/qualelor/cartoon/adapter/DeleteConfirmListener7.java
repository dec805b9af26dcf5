/*
 * Reacts to the delete confirmation prompt: only confirm does anything, starting a delete task for
 * the bound comment. Dismiss, create and cancel are left empty.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeleteConfirmListener7 implements PromptDialog.OnPromptListener {
    final ManCommentAdapter adapter;
    final Comment comment;

    DeleteConfirmListener7(ManCommentAdapter adapter, Comment comment) {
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
        // The user id is read from the app context when confirm is pressed, not when the row was
        // bound; success goes to DeleteSuccessListener2.
        CommentDeleteTask mCommentDeleteTask = new CommentDeleteTask(adapter.activity, AppContext.getInstance().getUserId(), comment.getCommentId(), new DeleteSuccessListener2(this));
        // The task mode comes from the adapter's comment type.
        mCommentDeleteTask.setMode(adapter.commentType);
        mCommentDeleteTask.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
    }
}
