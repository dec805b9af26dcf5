/*
 * Starts the report flow for a comment. When AppUtils.canProceed allows it, a new
 * PromptSelectTextDialog titled report_title lists the adapter's reportOptions. A
 * ReportSelectListener2 then sends the option the user picks.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener2 implements View.OnClickListener {
    final CommentReplyAdapter parentAdapter;
    final AppContext appContext;
    final Comment comment;

    ReportClickListener2(CommentReplyAdapter parentAdapter, AppContext appContext, Comment comment) {
        this.parentAdapter = parentAdapter;
        this.appContext = appContext;
        this.comment = comment;
    }

    public void onClick(View v) {
        if (AppUtils.canProceed(parentAdapter.context)) {
            PromptSelectTextDialog dialog = new PromptSelectTextDialog(parentAdapter.context, -1, parentAdapter.reportOptions, new ReportSelectListener2(this));
            dialog.setTitleTxt(R.string.report_title);
            // A new dialog is built on each click and is not kept by the adapter.
            dialog.show();
        }
	}
}
