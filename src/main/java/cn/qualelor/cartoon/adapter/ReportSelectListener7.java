/*
 * Turns the reason picked in the report dialog into a ReportWorkTask for the clicked row. Back
 * does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportWorkTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener7 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener5 clickListener;

    ReportSelectListener7(ReportClickListener5 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void back() {
    }

    /**
     * The selected index is sent as given together with the current user id and the row's item id;
     * no result is handled here.
     */
    @Override
    public void autoChangeSelected(int which) {
        (new ReportWorkTask(this.clickListener.adapter.activity,
                this.clickListener.context.getUserId(), this.clickListener.adapter.newsList
                .get(this.clickListener.position).getId(), which)).start2();
    }
}
