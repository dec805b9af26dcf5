/*
 * Click handler for one row's report icon in SquareNewestAdapter. Once AppUtils.checkLogin passes,
 * it opens a selection dialog listing the adapter's report reasons and hands the choice to
 * ReportSelectListener9 for this row.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener7 implements View.OnClickListener {

    final SquareNewestAdapter adapter;
    final AppContext appContext;
    final int position;
    
    ReportClickListener7(SquareNewestAdapter adapter, AppContext appContext, int pos) {
        this.adapter = adapter;
        this.appContext = appContext;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        // If checkLogin returns false, no dialog is built.
        if (AppUtils.checkLogin(adapter.activity)) {

            // The reasons array was loaded once in the adapter constructor and is shared by all
            // rows.
            PromptSelectTextDialog dialog = new PromptSelectTextDialog(
                    adapter.activity,
                    -1,
                    adapter.reportReasons,
                    new ReportSelectListener9(this));
            dialog.setTitleTxt(R.string.report_title);
            dialog.show();
        }

    }
}
