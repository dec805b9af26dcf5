/*
 * Click handler that flips the activity's valueCheck box, so a click on the view it is attached to
 * toggles the box.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class ValueCheckClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    ValueCheckClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = this.activity.valueCheck.isChecked();
        this.activity.valueCheck.setChecked(!isChecked);
    }
}
