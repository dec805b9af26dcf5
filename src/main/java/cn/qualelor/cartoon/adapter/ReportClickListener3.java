/*
 * Opens the report dialog for one comment in CommentAdapter2. On click, if AppUtils accepts the
 * host activity, it shows a PromptSelectTextDialog that lists the host's report reasons. The
 * chosen reason goes to ReportSelectListener5, which sends the report.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener3 implements View.OnClickListener {
    final CommentAdapter2 host;
    final AppContext context;
    final Comment target;

    ReportClickListener3(CommentAdapter2 adapter, AppContext context, Comment comment) {
        this.host = adapter;
        this.context = context;
        this.target = comment;
    }

    @Override
    public void onClick(View view) {
        // When the check fails, no dialog is attached to that activity and the click does nothing.
        if (AppUtils.isActivityValid(this.host.activity)) {
            PromptSelectTextDialog dialog = new PromptSelectTextDialog(this.host.activity, -1, this.host.reportReasons, new ReportSelectListener5(this));
            dialog.setTitleTxt(R.string.report_title);
            dialog.show();
        }
    }
}
