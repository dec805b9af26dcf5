/*
 * Change handler for a WiperSwitch that writes its new state straight into the app context's
 * wiper-switch setting.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.widget.WiperSwitch;

class WiperChangedListener implements WiperSwitch.OnChangedListener {
    final SoftwareSettingsActivity activity;

    WiperChangedListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnChanged(WiperSwitch wiperSwitch, boolean z) {
        this.activity.appContext.setWiperSwitchEnabled(z);
    }
}
