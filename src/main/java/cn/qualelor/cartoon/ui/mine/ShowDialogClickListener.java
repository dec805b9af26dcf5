/*
 * Click handler that shows the activity's download path dialog once it has been built; while that
 * field is null the click is ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    ShowDialogClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.downloadPathDialog != null) {
            this.activity.downloadPathDialog.show();
        }
    }
}
