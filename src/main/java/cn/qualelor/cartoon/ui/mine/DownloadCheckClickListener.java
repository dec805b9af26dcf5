/*
 * Click handler that flips the activity's downloadCheck box, so a click on the view it is attached
 * to toggles the box.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class DownloadCheckClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    DownloadCheckClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = this.activity.downloadCheck.isChecked();
        this.activity.downloadCheck.setChecked(!isChecked);
    }
}
