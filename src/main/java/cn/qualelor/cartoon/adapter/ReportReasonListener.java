/*
 * Handles the report-reason dialog for a ManCommentAdapter comment: a chosen reason starts a
 * report task, and back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportReasonListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ManCommentAdapter adapter;
    final Comment comment;

    ReportReasonListener(ManCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void back() {

    }

    @Override
    public void autoChangeSelected(int position) {
        // The selected index is sent as the reason, together with the current user id and the
        // comment id.
        ReportCommentTask mReportTask = new ReportCommentTask(adapter.activity, AppContext.getInstance().getUserId(), comment.getCommentId(), position);
        // The target type comes from the adapter's comment type.
        mReportTask.setTargetType(adapter.commentType);
        mReportTask.start2();
    }
}
