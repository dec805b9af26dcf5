/*
 * A Handler that reacts to OssUploader's messages by comparing msg.what with the owner's codes.
 * Success dismisses loadingDialog. Failure dismisses it and calls uploadCallback.onFailed if a
 * callback is set. An invalid-image message shows a toast naming the picture and also fails the
 * callback.
 */
package cn.qualelor.cartoon.ui.helper;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.common.AppUtils;

class ResultHandler extends Handler {
    final OssUploader owner;

    ResultHandler(OssUploader ossUploader) {
        this.owner = ossUploader;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == this.owner.MSG_SHOW_SUCCESS) {
            this.owner.loadingDialog.dismiss();
        } else if (msg.what == this.owner.MSG_SHOW_FAIL) {
            this.owner.loadingDialog.dismiss();
            if (this.owner.uploadCallback != null) {
                this.owner.uploadCallback.onFailed();
            }
        } else if (msg.what == this.owner.MSG_INVALID_IMAGE) {
            // msg.obj must hold an Integer list position; position 0 appears as picture 1 in the
            // text.
            int position = ((Integer) msg.obj).intValue();
            AppUtils.showToast(this.owner.context,
                    "你当前选择的第" + (position + 1)
                            + "张图片是webp格式,暂不支持该格式,请重新选择");
            if (this.owner.uploadCallback != null) {
                this.owner.uploadCallback.onFailed();
            }
        }
    }
}
