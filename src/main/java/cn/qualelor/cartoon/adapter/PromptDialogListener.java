/*
 * Handles the comment delete prompt. Only confirm acts: it starts a CommentDeleteTask with the
 * user id, the comment id, the adapter's comment type as mode, and a RemoveResultCallback for the
 * outcome. Dismiss, create and cancel do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class PromptDialogListener implements PromptDialog.OnPromptListener {
    final PromptShowListener parent;

    PromptDialogListener(PromptShowListener parent) {
        this.parent = parent;
    }

    @Override
    public void dismiss(PromptDialog dlg) {

    }

    @Override
    public void createDialog(PromptDialog dlg) {

    }

    @Override
    public void confirm(PromptDialog dlg) {
        CommentDeleteTask removeSubmitter = new CommentDeleteTask(parent.owner.activity, parent.appContext.getUserId(), parent.item.getCommentId(), new RemoveResultCallback(this));
        removeSubmitter.setMode(parent.owner.commentType);
        removeSubmitter.start2();
    }

    @Override
    public void cancel(PromptDialog dlg) {

    }
}
