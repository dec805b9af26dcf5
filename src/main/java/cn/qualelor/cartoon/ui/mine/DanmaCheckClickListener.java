/*
 * Click handler that flips the activity's danmaCheck box, so a click on the view it is attached to
 * toggles the box.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class DanmaCheckClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    DanmaCheckClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = this.activity.danmaCheck.isChecked();
        this.activity.danmaCheck.setChecked(!isChecked);
    }
}
