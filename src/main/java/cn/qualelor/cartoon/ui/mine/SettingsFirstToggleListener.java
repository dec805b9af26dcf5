/*
 * Click handler that inverts the checked state of SoftwareSettingsActivity's updateHintSwitch,
 * reading it with getChecked and writing it back negated.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class SettingsFirstToggleListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    SettingsFirstToggleListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean checkState = activity.updateHintSwitch.getChecked();
        activity.updateHintSwitch.setChecked(!checkState);
    }
}
