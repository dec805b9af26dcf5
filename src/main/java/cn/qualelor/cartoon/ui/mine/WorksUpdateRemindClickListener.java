/*
 * Click handler that reports an event when the activity's reporter exists, then opens
 * WorksUpdataRemindActivity with startActivityForResult, so its result returns to this activity
 * under request code 1.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

class WorksUpdateRemindClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    WorksUpdateRemindClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.homeEventReporter != null) {
            this.activity.homeEventReporter.reportEvent("设置收藏更新", 581);
        }
        Intent intent = new Intent(this.activity, WorksUpdataRemindActivity.class);
        this.activity.startActivityForResult(intent, 1);
    }
}
