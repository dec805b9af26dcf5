/*
 * Submits a new group name. It hides the keyboard, trims the field and shows a toast for an empty
 * name. Otherwise it asks crowdApi to rename targetId, passing the current user id as a string;
 * with no targetId nothing happens.
 */
package cn.qualelor.cartoon.ui.message;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class RenameGroupClickListener implements View.OnClickListener {
    final ChangeCrowdActivity activity;

    RenameGroupClickListener(ChangeCrowdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity.mThis, activity.nameEdit);
        String newName = activity.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            AppUtils.showToast(activity, "修改群名称不能为空");
        } else if (!TextUtils.isEmpty(activity.targetId)) {
            activity.crowdApi.changeGroupName(activity.targetId, newName, "" + activity.appContext.getUserId());
        }
    }
}
