/*
 * Click handler that closes the held report activity through AppUtils.finishActivity, whichever
 * view was clicked.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class ReportFinishClickListener implements View.OnClickListener {

    final ReportActivity activity;

    ReportFinishClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.finishActivity(activity);
    }
}
