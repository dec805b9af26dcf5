/*
 * Receives the reason picked in the report dialog and sends a ReportCommentTask with the current
 * user id, the comment id, the chosen index and the host adapter's request type.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener5 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener3 owner;

    ReportSelectListener5(ReportClickListener3 thisListener) {
        this.owner = thisListener;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int which) {
        ReportCommentTask task = new ReportCommentTask(this.owner.host.activity, this.owner.context.getUserId(), this.owner.target.getCommentId(), which);
        task.setTargetType(this.owner.host.requestType);
        task.start2();
    }
}
