/*
 * Receives the reason picked in the dialog opened by showReportDialog. It starts a
 * ReportCommentTask for the current user, this comment and that reason, with the adapter's type as
 * the target type. back does nothing, so closing the dialog sends no report.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportOptionListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final CommentListAdapter adapter;
    final Comment comment;

    ReportOptionListener(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public void back() {
    }

    public void autoChangeSelected(int reason) {
        ReportCommentTask reportCommentTask = new ReportCommentTask(this.adapter.activity,
                AppContext.getInstance().getUserId(),
                this.comment.getCommentId(), reason);
        reportCommentTask.setTargetType(this.adapter.type);
        reportCommentTask.start2();
    }
}
