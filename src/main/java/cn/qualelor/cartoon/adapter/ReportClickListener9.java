/*
 * Handles a click on the report icon, but only after AppUtils.checkLogin passes. It opens a
 * PromptSelectTextDialog that lists the adapter's reportOptions under the report title. The option
 * the user picks goes to ReportSelectListener12, which reads this listener's position and context.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener9 implements View.OnClickListener {
    final SquareNewestAdapter3 adapter;
    final AppContext context;
    final int position;

    ReportClickListener9(SquareNewestAdapter3 adapter, AppContext context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.activity)) {
            // Each click builds a new dialog, and the selection listener is bound to this row.
            PromptSelectTextDialog dialog = new PromptSelectTextDialog(adapter.activity, -1, adapter.reportOptions, new ReportSelectListener12(this));
            dialog.setTitleTxt(R.string.report_title);
            dialog.show();
        }
    }
}
