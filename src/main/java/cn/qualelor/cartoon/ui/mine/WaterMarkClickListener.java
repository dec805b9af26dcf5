/*
 * Click handler for the settings screen that opens WaterMarkActivity from the
 * SoftwareSettingsActivity it was created with, through AppUtils.startActivity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class WaterMarkClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    WaterMarkClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startActivity(this.activity, WaterMarkActivity.class);
    }
}
