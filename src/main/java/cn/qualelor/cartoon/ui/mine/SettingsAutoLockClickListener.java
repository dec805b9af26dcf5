/*
 * Click handler that opens AutoLockActivity from SoftwareSettingsActivity through
 * AppUtils.startActivity, with no login check, unlike the blocked-list and focus-welcome handlers.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class SettingsAutoLockClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    SettingsAutoLockClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivity(activity, AutoLockActivity.class);
    }
}
