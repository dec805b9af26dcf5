package cn.qualelor.cartoon.ui.message;

import android.view.View;

/**
 * A tap on the row flips the switch (a tap on the switch has flipped it already), then its new
 * state is applied: checked blocks the user, unchecked unblocks.
 */
class ToggleCheckClickListener implements View.OnClickListener {
    final ChatSettingActivity activity;

    ToggleCheckClickListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v != activity.muteSwitch) {
            activity.muteSwitch.toggle();
        }
        if (!activity.muteSwitch.isChecked()) {
            activity.presenter.removeFromBlacklist(activity.targetId, activity);
        } else {
            activity.presenter.addToBlacklist(activity.targetId, activity);
        }
    }
}
