/*
 * Reacts to the result of leaving a group. On success it switches the message screen's current
 * listener to the session tab, if one is set, and closes the settings screen; on failure it shows
 * a toast.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;

/**
 * 退出群聊后的回调
 */
class QuitGroupCallback implements TextActionListener {

    final ChatSettingActivity activity;

    QuitGroupCallback(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary(String data) {
        // Checked for null because this static listener may be unset.
        if (NewSquareMessageFragment.currentListener != null) {
            NewSquareMessageFragment.currentListener.onSelected(MessageConstants.SESSION);
        }
        activity.finish();
    }

    @Override
    public void onSecondary(String data) {
        AppUtils.showToast(activity, "退出失败");
    }
}
