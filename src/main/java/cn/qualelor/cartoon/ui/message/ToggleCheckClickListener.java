package cn.qualelor.cartoon.ui.message;

import android.view.View;

/**
 * Reads the switch state after the click, so an unchecked state calls handleUnchecked.
 */
class ToggleCheckClickListener implements View.OnClickListener {
    final ChatSettingActivity activity;

    ToggleCheckClickListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.muteSwitch.isChecked()) {
            activity.presenter.removeFromBlacklist(activity.targetId, activity);
        } else {
            activity.presenter.addToBlacklist(activity.targetId, activity);
        }
    }
}
