/*
 * Forwards the report reason picked on the card detail screen to the presenter's reportContent. It
 * sends the stored position, a fixed 1, the activity's delCommentPos and the reason. Backing out
 * does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportPromptListener implements PromptSelectTextDialog.OnPromptSelectDialogListener{
    final CardDetailActivity activity;
    final int position;

    ReportPromptListener(CardDetailActivity activity,int position){
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void autoChangeSelected(int reportType) {
        activity.presenter.reportContent(position, 1, activity.delCommentPos, reportType);
    }
    @Override
    public void back() {

    }
}
