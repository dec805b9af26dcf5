/*
 * Starts reporting a comment. After AppUtils.checkLogin passes, it shows a PromptSelectTextDialog
 * that lists the adapter's reportReasons under the report title, and ReportSelectListener14 sends
 * the report once the user picks a reason.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener11 implements View.OnClickListener {
    final AppContext context;
    final Comment comment;
    final BookDetailAdapter2 adapter;

    ReportClickListener11(BookDetailAdapter2 adapter, AppContext appContext, Comment comment) {
        this.adapter = adapter;
        this.context = appContext;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.context)) {
            // A new dialog is built on each tap rather than reused.
            PromptSelectTextDialog dialog = new PromptSelectTextDialog(adapter.context, -1, adapter.reportReasons,
                    new ReportSelectListener14(this));
            dialog.setTitleTxt(R.string.report_title);
            dialog.show();
        }
    }
}
