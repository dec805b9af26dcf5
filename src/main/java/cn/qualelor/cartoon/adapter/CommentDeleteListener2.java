/*
 * Acts on the delete prompt's buttons for one comment. Only confirm does work: it starts a
 * CommentDeleteTask for the current user and this comment's id, and the task's success callback
 * removes the comment from the adapter.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class CommentDeleteListener2 implements PromptDialog.OnPromptListener {
    final CommentAdapter6 adapter;
    final AppContext appContext;
    final ZpComicCommentsRequerBead comment;

    CommentDeleteListener2(CommentAdapter6 adapter, AppContext appContext,
                                   ZpComicCommentsRequerBead comment) {
            this.adapter = adapter;
            this.appContext = appContext;
            this.comment = comment;
    }

    /**
     * Dismiss, create and cancel need no action, so closing without confirming leaves the comment
     * untouched.
     */
    @Override
    public void dismiss(PromptDialog dialog) {

    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    /**
     * The user id is read when the user confirms, not when the prompt was opened; mode 0 is set
     * before start2 runs the task.
     */
    @Override
    public void confirm(PromptDialog dialog) {
        // 删除评论
        final CommentDeleteTask task = new CommentDeleteTask(
                adapter.context, appContext.getUserId(),
                comment.getId(), new CommentDeleteCallback2(this));
        task.setMode(0);
        task.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {

    }
}
