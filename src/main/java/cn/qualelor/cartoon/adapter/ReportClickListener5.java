/*
 * Handles a click on the report icon shown on other users' posts. After a login check it opens a
 * selection dialog listing the adapter's report reasons. ReportSelectListener7, tied to this row,
 * receives the choice.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener5 implements View.OnClickListener {
    final SquareNewstAdapter adapter;
    final AppContext context;
    final int position;

    ReportClickListener5(SquareNewstAdapter adapter, AppContext context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.checkLogin(adapter.activity)) {
            PromptSelectTextDialog dialog = new PromptSelectTextDialog(adapter.activity, -1,
                    adapter.reportReasons, new ReportSelectListener7(this));
            dialog.setTitleTxt(R.string.report_title);
            dialog.show();
        }
    }
}
