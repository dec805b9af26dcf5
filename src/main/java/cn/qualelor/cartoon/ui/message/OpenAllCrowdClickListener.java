/*
 * Opens ChatAllCrowdActivity for this chat. It passes sessionType, targetId and isOwner as extras
 * under the keys sessionType, targetid and isQunZ.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.Intent;
import android.view.View;

class OpenAllCrowdClickListener implements View.OnClickListener {
    final ChatSettingActivity activity;

    OpenAllCrowdClickListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mThis, ChatAllCrowdActivity.class);
        intent.putExtra("sessionType", activity.sessionType);
        intent.putExtra("targetid", activity.targetId);
        intent.putExtra("isQunZ", activity.isOwner);
        activity.startActivity(intent);
    }
}
