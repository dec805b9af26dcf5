/*
 * Click handler that inverts waterMarkCheckBox's checked state.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class WaterMarkToggleListener implements View.OnClickListener {
    final WaterMarkActivity activity;

    WaterMarkToggleListener(WaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean checkState = activity.waterMarkCheckBox.isChecked();
        // setChecked notifies the box's change listener, so a registered WaterMarkCheckedListener
        // then calls updateWaterMark.
        activity.waterMarkCheckBox.setChecked(!checkState);
    }
}
