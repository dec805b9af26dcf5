/*
 * Opens TAAccountSettingNewActivity for the user this home page shows. It passes activity.targetId
 * under the "targetid" extra and starts the screen through AppUtils.startActivity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

/**
 * Setting button click listener for PersonalHomeActivity
 */
class PersonalHomeSettingClickListener implements View.OnClickListener {

    final PersonalHomeActivity activity;

    PersonalHomeSettingClickListener(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TAAccountSettingNewActivity.class);
        // The id is read at click time, so it carries whatever targetId holds at that moment.
        intent.putExtra("targetid", activity.targetId);
        AppUtils.startActivity(activity, TAAccountSettingNewActivity.class, intent);
    }
}
