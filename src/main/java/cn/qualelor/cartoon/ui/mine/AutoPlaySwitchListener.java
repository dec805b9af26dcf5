/*
 * Checked-change handler that writes the switch's new state straight into the app context's
 * auto-play setting, with no checks or other side effects.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.CompoundButton;

class AutoPlaySwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SoftwareSettingsActivity activity;

    AutoPlaySwitchListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.appContext.setAutoPlayEnabled(z);
    }
}
