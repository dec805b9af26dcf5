/*
 * Click handler for the settings screen that opens AboutActivity from the SoftwareSettingsActivity
 * it was created with, through AppUtils.startActivity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class AboutClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    AboutClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startActivity(this.activity, AboutActivity.class);
    }
}
