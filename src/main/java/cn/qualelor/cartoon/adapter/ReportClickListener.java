/*
 * On click, checks login with AppUtils.checkLogin. When that passes, it shows a selection dialog
 * titled with the report title and listing the adapter's report reasons; a chosen reason goes to
 * ReportSelectListener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener implements View.OnClickListener {
    final CommentAdapter7 owner;
    final AppContext appContext;
    final Comment item;

    ReportClickListener(CommentAdapter7 owner, AppContext appContext, Comment item) {
        this.owner = owner;
        this.appContext = appContext;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        if (AppUtils.checkLogin(owner.activity)) {
            // A new dialog and listener are made per click, tied to this comment.
            PromptSelectTextDialog dlg = new PromptSelectTextDialog(owner.activity, -1, owner.reportReasons, new ReportSelectListener(this));
            dlg.setTitleTxt(R.string.report_title);
            dlg.show();
        }
    }
}
