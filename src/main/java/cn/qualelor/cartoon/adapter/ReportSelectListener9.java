/*
 * Receives the reason chosen in the report dialog and sends a ReportWorkTask for the row's work.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportWorkTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener9 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener7 owner;
    
    ReportSelectListener9(ReportClickListener7 reportClickListener) {
        owner = reportClickListener;
    }

    @Override
    public void autoChangeSelected(int selectedPosition) {

        // The task starts straight from this callback. It uses the index the dialog passes, the
        // current user id and the row's work id.
        new ReportWorkTask(owner.adapter.activity, owner.appContext.getUserId(),
                owner.adapter.works.get(owner.position).getWorkId(), selectedPosition).start2();
    }

    @Override
    public void back() {

    }
}
