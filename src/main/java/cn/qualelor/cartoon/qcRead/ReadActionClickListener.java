/*
 * Click handler whose only action is to call the activity's showShare.
 */
package cn.qualelor.cartoon.qcRead;

import android.view.View;

class ReadActionClickListener implements View.OnClickListener {
    final ReadActivity activity;

    ReadActionClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShare();
    }
}
