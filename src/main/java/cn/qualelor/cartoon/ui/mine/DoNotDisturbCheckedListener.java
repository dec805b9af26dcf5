/*
 * Mirrors the do-not-disturb switch into the activity's dontDisturbEnabled flag. It reports an
 * event only when the switch is turned off and a remind helper exists. It then shows or hides the
 * time controls to match the new state.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.CompoundButton;

/**
 * 免打扰时段开关选中状态监听器。
 */
class DoNotDisturbCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WorksUpdataRemindActivity activity;

    DoNotDisturbCheckedListener(WorksUpdataRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.dontDisturbEnabled = isChecked;
        if (!isChecked) {
            if (activity.remindHelper != null) {
                activity.remindHelper.reportEvent("设置免打扰时段_关", 583);
            }
        }

        activity.setTimeVisible(isChecked);
    }
}
