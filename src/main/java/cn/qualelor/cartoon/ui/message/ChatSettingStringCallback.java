package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.callback.TextActionListener;

/**
 * Only the primary action opens the all-crowd dialog for the stored id. The secondary action does
 * nothing.
 */
class ChatSettingStringCallback implements TextActionListener {
    final ChatSettingActivity activity;
    final String targetId;

    ChatSettingStringCallback(ChatSettingActivity activity, String targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public void onPrimary(String content) {
        activity.uploadHeadImage(targetId);
    }

    @Override
    public void onSecondary(String content) {
    }
}
