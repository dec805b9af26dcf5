/*
 * Reports the shown work when the user picks an entry in the report selection dialog. The picked
 * position goes to the report request along with the user and work ids. No callback is attached,
 * so the outcome is not shown.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.ReportWorkTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class SquareDetialReportListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final SquareDetialActivity activity;

    SquareDetialReportListener(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int position) {
        ReportWorkTask reportTask = new ReportWorkTask(activity, activity.userId, activity.workId, position);
        reportTask.setUiName(activity.mPageName);
        reportTask.start2();

    }
}
