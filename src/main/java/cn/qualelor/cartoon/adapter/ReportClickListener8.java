/*
 * Starts a report on one work. After the login check passes, it shows a PromptSelectTextDialog
 * listing the adapter's reportReasons under the report title. The reason the user picks goes to a
 * ReportSelectListener10 tied to this listener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener8 implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final AppContext context;
    final int position;

    ReportClickListener8(SquareNewestAdapter2 adapter, AppContext context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.activity)) {
            // The select listener keeps this object, so it can read adapter, context and position
            // when a reason is chosen.
            PromptSelectTextDialog psd = new PromptSelectTextDialog(adapter.activity, -1,
                    adapter.reportReasons, new ReportSelectListener10(this));
            psd.setTitleTxt(R.string.report_title);
            psd.show();
        }
    }
}
