/*
 * When a reason is picked, starts a ReportCommentTask with target type 0 for the user id, the
 * comment id and the reason's index in the report list; back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener6 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener4 outer;

    ReportSelectListener6(ReportClickListener4 outer) {
        this.outer = outer;
    }

    @Override
    public void back() {

    }

    @Override
    public void autoChangeSelected(int pos) {

        ReportCommentTask task = new ReportCommentTask(outer.adapter.context, outer.context.getUserId(), outer.comment.getCommentId(), pos);
        task.setTargetType(0);
        task.start2();
    }
}
