/*
 * Click handler that inverts the checked state of SoftwareSettingsActivity's networkCheck box,
 * reading it with isChecked and writing it back negated.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class SettingsSecondToggleListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    SettingsSecondToggleListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean checkState = activity.networkCheck.isChecked();
        activity.networkCheck.setChecked(!checkState);
    }
}
