/*
 * Receives the option picked in the report dialog and at once starts a ReportWorkTask. The task
 * gets the user id, the id of the work at the reported row and the picked index. back() does
 * nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportWorkTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener12 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener9 parent;

    ReportSelectListener12(ReportClickListener9 parent) {
        this.parent = parent;
    }

    @Override
    public void back() {

    }

    @Override
    public void autoChangeSelected(int index) {
        // The index is passed as is, so the receiver must read it as a position in the
        // report_comment array.
        new ReportWorkTask(parent.adapter.activity, parent.context.getUserId(), parent.adapter.works.get
                (parent.position).getId(), index).start2();
    }
}
