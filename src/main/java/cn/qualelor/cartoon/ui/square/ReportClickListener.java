/*
 * Opens the report-reason dialog for a logged-in user. The dialog is built once and reused, and
 * the chosen reason goes to ReportSelectListener.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;

    ReportClickListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(activity.mThis)) {
            if (activity.selectTextDialog == null) {
                // Created with -1 as the initial choice, the same value refreshChoose uses on
                // reuse.
                activity.selectTextDialog = new PromptSelectTextDialog(activity.mThis, -1,
                        activity.reportReasons, new ReportSelectListener(this));
                activity.selectTextDialog.setTitleTxt(R.string.report_title);
            } else {
                // A reused dialog has its choice reset to -1 so that a previous selection does not
                // carry over.
                activity.selectTextDialog.refreshChoose(-1);
            }
            activity.selectTextDialog.show();
        }
    }
}
