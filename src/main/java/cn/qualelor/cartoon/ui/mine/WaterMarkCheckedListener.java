/*
 * Maps WaterMarkActivity's checkbox state to 1 when checked and 0 otherwise, and passes it to
 * updateWaterMark on each change.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.CompoundButton;

class WaterMarkCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WaterMarkActivity activity;

    WaterMarkCheckedListener(WaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        int value = isChecked ? 1 : 0;
        activity.updateWaterMark(value);
    }
}
