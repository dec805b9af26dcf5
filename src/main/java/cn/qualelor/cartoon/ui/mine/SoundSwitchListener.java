/*
 * Checked-change handler that writes the switch's new state straight into the app context's sound
 * setting, with no other side effects.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.CompoundButton;

class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SoftwareSettingsActivity activity;

    SoundSwitchListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.appContext.setSoundEnabled(z);
    }
}
