/*
 * Sends a comment report as soon as a reason is picked in the report dialog; back does nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

/**
 * BookCommentDetailsActivity组件
 */
class BookCommentReportSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
	final BookCommentReportClickListener owner;

	BookCommentReportSelectListener(BookCommentReportClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void back() {
	}

	@Override
	public void autoChangeSelected(int index) {
        AppContext appContext = (AppUtils.getAppContext((Context) owner.activity.mThis));
        // The selected index goes to the task together with the activity's commentId and the
        // current user id.
        ReportCommentTask task = new ReportCommentTask(owner.activity.mThis, appContext.getUserId(), owner.activity.commentId, index);
        // The target type follows pageType, as it does for deletes.
        task.setTargetType(owner.activity.pageType);
        task.start2();
	}
}
