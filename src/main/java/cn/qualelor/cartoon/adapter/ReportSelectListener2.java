/*
 * Reacts to a choice in the report dialog by starting a ReportCommentTask with the user's id, the
 * comment id and the chosen option index, aimed at the adapter's commentType. back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener2 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener2 reportHandler;

    ReportSelectListener2(ReportClickListener2 reportHandler) {
        this.reportHandler = reportHandler;
    }

    public void back() {

    }

    /**
     * The selected index is passed to the task unchanged, and the target type is set before
     * start2.
     */
    public void autoChangeSelected(int index) {
        ReportCommentTask reportTask = new ReportCommentTask(reportHandler.parentAdapter.context, reportHandler.appContext.getUserId(), reportHandler.comment.getCommentId(), index);
        reportTask.setTargetType(reportHandler.parentAdapter.commentType);
        reportTask.start2();
    }
}
