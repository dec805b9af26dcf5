/*
 * Final step of an avatar upload. On success it reports a finished upload to the activity and, if
 * a URL comes back, posts what 1 with that URL so AvatarImageHandler shows the new image. On
 * failure it only closes the upload dialog, if one exists.
 */
package cn.qualelor.cartoon.ui.message;

import android.text.TextUtils;

import cn.qualelor.cartoon.callback.TextActionListener;

class UploadResultCallback implements TextActionListener {
    final AvatarUploadCallback parentCallback;

    UploadResultCallback(AvatarUploadCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onPrimary(String imageUrl) {
        parentCallback.activity.onUploadFinished(true);
        if (!TextUtils.isEmpty(imageUrl)) {
            parentCallback.activity.handler.sendMessage(parentCallback.activity.handler.obtainMessage(1, imageUrl));
        }
    }

    @Override
    public void onSecondary(String errorMsg) {
        if (parentCallback.activity.uploadDialog != null) {
            parentCallback.activity.uploadDialog.dismiss();
        }
    }
}
