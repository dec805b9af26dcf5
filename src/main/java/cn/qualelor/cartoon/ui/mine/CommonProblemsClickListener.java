/*
 * Click handler that opens ZpCommonProblemsActivity only while AppUtils.isActivityValid accepts
 * the activity's mThis reference; otherwise the click is ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class CommonProblemsClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    CommonProblemsClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isActivityValid(this.activity.mThis)) {
            AppUtils.startActivity(this.activity, ZpCommonProblemsActivity.class);
        }
    }
}
