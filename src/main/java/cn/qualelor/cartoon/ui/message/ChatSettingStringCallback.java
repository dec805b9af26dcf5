package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.callback.TextActionListener;

/**
 * Hears preparePlazaWorks: the primary action, once the upload voucher is in, uploads the group's
 * head image from the stored path. The secondary action does nothing.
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
