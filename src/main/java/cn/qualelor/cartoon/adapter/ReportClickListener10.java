/*
 * Handles a tap on the report word in a CommentAdapter4 row. When AppUtils.checkLogin passes, it
 * shows a selection dialog titled report_title over the adapter's report reasons and hands the
 * choice to ReportSelectListener13; otherwise this listener does nothing more.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener10 implements View.OnClickListener {
    final AppContext appContext;
    final CommentAdapter4 adapter;
    final Comment comment;

    ReportClickListener10(CommentAdapter4 adapter, AppContext appContext, Comment comment)
    {
        this.adapter = adapter;
        this.appContext = appContext;
        this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
        if(AppUtils.checkLogin(adapter.context))
        {
            PromptSelectTextDialog dialog = new PromptSelectTextDialog(adapter.context, -1, adapter.reportOptions, new ReportSelectListener13(this));
            dialog.setTitleTxt(R.string.report_title);
            dialog.show();
        }
    }
}
