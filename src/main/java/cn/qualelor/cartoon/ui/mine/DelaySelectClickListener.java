/*
 * Click handler that shows the auto page-turn interval picker, creating the dialog once on the
 * activity and reusing it afterwards through refreshChoose.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class DelaySelectClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    DelaySelectClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        // Maps the stored interval to an option index: 10 gives 1, 15 gives 2, and any other
        // value, such as 5, gives 0.
        int autoPageCount = this.activity.appContext.getAutoPageCount();
        if (autoPageCount == 10) {
            i = 1;
        } else if (autoPageCount == 15) {
            i = 2;
        }
        if (this.activity.timeDialog == null) {
            this.activity.timeDialog = new PromptSelectTextDialog(this.activity, i, SoftwareSettingsActivity.autoLockOptions, new DelaySelectListener(this));
        } else {
            this.activity.timeDialog.refreshChoose(i);
        }
        this.activity.timeDialog.show();
    }
}
