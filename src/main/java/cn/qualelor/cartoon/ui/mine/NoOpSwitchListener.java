/*
 * Checked-change handler whose callback has an empty body, so a switch it is attached to triggers
 * no reaction.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.CompoundButton;

class NoOpSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SoftwareSettingsActivity activity;

    NoOpSwitchListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    }
}
