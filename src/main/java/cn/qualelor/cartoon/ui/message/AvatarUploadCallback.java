/*
 * Answers the avatar confirmation. The primary action uploads through the activity's uploader,
 * passing this callback's targetId, the activity's targetId and the voucher from getVoucher, and
 * hands the result to UploadResultCallback. The secondary action reports an unsuccessful finish.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.callback.TextActionListener;

class AvatarUploadCallback implements TextActionListener {
    final ChatSettingActivity activity;
    final String targetId;

    AvatarUploadCallback(ChatSettingActivity activity, String targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public void onPrimary(String content) {
        activity.ossUploader.upload(targetId, activity.targetId, activity.ossUploader.getVoucher(), new UploadResultCallback(this));
    }

    @Override
    public void onSecondary(String content) {
        activity.onUploadFinished(false);
    }
}
