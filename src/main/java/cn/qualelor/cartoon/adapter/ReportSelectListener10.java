/*
 * When a reason is picked in the report dialog, sends a ReportWorkTask with the user id, the work
 * id at the owner's position, and the selected index; back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportWorkTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener10 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener8 owner;

    ReportSelectListener10(ReportClickListener8 owner) {
        this.owner = owner;
    }

    @Override
    public void back() {

    }

    @Override
    public void autoChangeSelected(int selected) {
        // The selected value is passed straight to the task, with no check of its range.
        new ReportWorkTask(owner.adapter.activity, owner.context.getUserId(),
                owner.adapter.items.get(owner.position).getId(), selected).start2();

    }
}
