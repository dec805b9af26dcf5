/*
 * Calls onSelectOwner on SquareDetailNewActivity whenever the bound compound button changes state,
 * both on check and on uncheck. The isChecked value is not passed on.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.CompoundButton;

class DetailOwnerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SquareDetailNewActivity$$ViewBinder binder;
    final SquareDetailNewActivity activity;

    DetailOwnerCheckedListener(SquareDetailNewActivity$$ViewBinder binder, SquareDetailNewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onSelectOwner();
    }
}
