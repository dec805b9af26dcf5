/*
 * On confirmation starts a CommentDeleteTask in mode 0 with the signed-in user's id and this
 * comment's id, and DeleteSuccessListener to update the list; dismiss, create and cancel do
 * nothing, so declining leaves the comment untouched.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeleteConfirmListener3 implements PromptDialog.OnPromptListener {
    final DeleteClickListener4 outer;

    DeleteConfirmListener3(DeleteClickListener4 outer) {
        this.outer = outer;
    }

    @Override
    public void dismiss(PromptDialog dialog) {

    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    @Override
    public void confirm(PromptDialog dialog) {
        CommentDeleteTask commentDeleteTask=new CommentDeleteTask(outer.adapter.context,outer.context.getUserId(),outer.comment.getCommentId(),new DeleteSuccessListener(this));

        commentDeleteTask.setMode(0);
        commentDeleteTask.start2();

    }

    @Override
    public void cancel(PromptDialog dialog) {

    }
}
