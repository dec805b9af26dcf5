/*
 * When a reason is chosen, submits a ReportCommentTask for the current user and comment. The
 * selected index is the reason, and the adapter's comment type is the target type. back has an
 * empty body, so leaving the dialog sends nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

 class ReportSelectListener15 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
     final CommentAdapter5 owner;
     final Comment comment;

     ReportSelectListener15(CommentAdapter5 commentAdapter5, Comment comment) {
         this.owner = commentAdapter5;
        this.comment = comment;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int selectedPosition) {
        // The index refers to the adapter's reportReasons array, which is the list the dialog was
        // built from.
        ReportCommentTask task = new ReportCommentTask(owner.activity, AppContext.getInstance().getUserId(), comment.getCommentId(), selectedPosition);
        task.setTargetType(owner.commentType);
        task.start2();
    }
}
