/*
 * On tap it runs the activity's exit save first; it then closes the reader if the collect box is
 * checked, and otherwise calls checkReadRecord instead.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    FinishClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onExitSave();
        if (this.activity.collectCheck.isChecked()) {
            this.activity.finish();
        } else {
            this.activity.checkReadRecord();
        }
    }
}
