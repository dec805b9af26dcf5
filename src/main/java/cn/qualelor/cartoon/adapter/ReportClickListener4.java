/*
 * Report button handler: when AppUtils.checkLogin passes, builds a new PromptSelectTextDialog on
 * each click, listing the adapter's report reasons under the report title, and leaves the chosen
 * reason to ReportSelectListener6.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener4 implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final AppContext context;
    final Comment comment;

    ReportClickListener4(CommentAdapter3 adapter, AppContext context, Comment comment) {
        this.adapter = adapter;
        this.context = context;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {

        if(AppUtils.checkLogin(adapter.context)){

            PromptSelectTextDialog selectDialog = new PromptSelectTextDialog(adapter.context,
                    -1, adapter.reportOptions,new ReportSelectListener6(this));
            selectDialog.setTitleTxt(R.string.report_title);
            selectDialog.show();

        }
    }
}
