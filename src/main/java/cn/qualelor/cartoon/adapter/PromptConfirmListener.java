/*
 * Handles the delete confirmation prompt for one comment: on confirm it starts a CommentDeleteTask
 * for the current user and that comment, and RemoveAfterSuccessCallback updates the adapter when
 * the delete succeeds.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class PromptConfirmListener implements PromptDialog.OnPromptListener {

    final Comment comment;

    final AuthorCommentAdapter adapter;

    @Override
    public void confirm(PromptDialog dialog) {
        // The user id comes from the AppContext singleton, not from the adapter.
        CommentDeleteTask commentdeletetask = new CommentDeleteTask(adapter.activity, AppContext.getInstance().getUserId(), comment.getCommentId(), new RemoveAfterSuccessCallback(this));
        // The adapter's commentType decides the task mode, so the request matches the kind of
        // comment this adapter shows.
        commentdeletetask.setMode(adapter.commentType);
        commentdeletetask.start2();
    }

    /**
     * Dismiss, cancel and dialog creation do nothing, so nothing is deleted unless confirm runs.
     */
    @Override
    public void dismiss(PromptDialog dialog) {
    }

    @Override
    public void cancel(PromptDialog dialog) {
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    PromptConfirmListener(AuthorCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
