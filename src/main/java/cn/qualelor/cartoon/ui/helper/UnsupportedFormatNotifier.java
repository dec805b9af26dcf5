/*
 * A Runnable run on the UI thread for an OssUploader picture whose format is rejected. It shows a
 * toast with the format text and calls uploadCallback.onFailed when a callback is set and the code
 * is not 75.
 */
package cn.qualelor.cartoon.ui.helper;

import cn.qualelor.cartoon.common.AppUtils;

class UnsupportedFormatNotifier implements Runnable {
    final String text;
    final int code;
    final OssUploader owner;

    UnsupportedFormatNotifier(OssUploader ossUploader, String text, int updateCode) {
        this.owner = ossUploader;
        this.text = text;
        this.code = updateCode;
    }

    public void run() {
        AppUtils.showToast(this.owner.context,
                "不支持" + this.text + "格式的图片上传，请重新选择");
        if (this.owner.uploadCallback != null
                && this.code != 75) {
            this.owner.uploadCallback.onFailed();
        }
    }
}
