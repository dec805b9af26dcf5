/*
 * Listener for the report-reason dialog. Picking an entry at once starts a ReportWorkTask for the
 * current user and work, with the chosen index as the reason. No callback is attached, so the
 * screen gets no result back, and back does nothing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.ReportWorkTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class PromptSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final SquareDetailNewActivity activity;

    PromptSelectListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int which) {
        ReportWorkTask reportTask = new ReportWorkTask(this.activity, this.activity.userId, this.activity.workId, which);
        reportTask.setUiName(this.activity.mPageName);
        reportTask.start2();
    }
}
