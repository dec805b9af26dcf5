/*
 * Click handler that opens AdviceListActivity from the held report activity through
 * AppUtils.startActivity; the clicked view itself is ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class ReportAdviceListClickListener implements View.OnClickListener {

    final ReportActivity activity;

    ReportAdviceListClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppUtils.startActivity(activity, AdviceListActivity.class);
    }
}
