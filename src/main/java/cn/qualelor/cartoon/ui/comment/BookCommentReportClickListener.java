/*
 * Opens the report reason dialog on the comment details screen, provided checkLogin succeeds.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

/**
 * BookCommentDetailsActivity组件
 */
class BookCommentReportClickListener implements View.OnClickListener {
	final BookCommentDetailsActivity activity;
	BookCommentReportClickListener(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		boolean userLogin = AppUtils.checkLogin(activity.mThis);
		if (userLogin) {
			// The dialog is built once and reused; later clicks reset its choice to -1, the value
			// it was created with.
			if (activity.reportDialog == null) {
				activity.reportDialog = new PromptSelectTextDialog(activity.mThis, -1, activity.reportReasons, new BookCommentReportSelectListener(this));
				activity.reportDialog.setTitleTxt(R.string.report_title);
			} else {
				activity.reportDialog.refreshChoose(-1);
			}
			activity.reportDialog.show();
		}
	}

}
