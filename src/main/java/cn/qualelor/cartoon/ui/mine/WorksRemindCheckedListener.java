/*
 * Mirrors the works-update reminder switch into remindEnabled. It reports an event only when the
 * switch is turned off and a remind helper exists. It then passes the new state to
 * applyRemindState.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.CompoundButton;

/**
 * 作品更新提醒开关选中状态监听器。
 */
class WorksRemindCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WorksUpdataRemindActivity activity;

    WorksRemindCheckedListener(WorksUpdataRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.remindEnabled = isChecked;
        if (!isChecked) {
            if (activity.remindHelper != null) {
                activity.remindHelper.reportEvent("设置收藏更新_关", 582);
            }
        }

        activity.applyRemindState(isChecked);
    }
}
