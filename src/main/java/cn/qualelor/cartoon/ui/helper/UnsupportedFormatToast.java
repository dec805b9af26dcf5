/*
 * A Runnable that PicUploader.uploadAt posts to the UI thread for a webp or unrecognised picture.
 * It shows a toast with the format text and calls listener.onFailure when a listener is set and
 * the code is not 75.
 */
package cn.qualelor.cartoon.ui.helper;

import cn.qualelor.cartoon.common.AppUtils;

class UnsupportedFormatToast implements Runnable {
    final PicUploader owner;
    final String text;
    final int code;

    UnsupportedFormatToast(PicUploader picUploader, String text, int updateCode) {
        this.owner = picUploader;
        this.text = text;
        this.code = updateCode;
    }

    public void run() {
        AppUtils.showToast(this.owner.context,
                "不支持" + this.text + "格式的图片上传，请重新选择");
        if (this.owner.listener != null
                && this.code != 75) {
            this.owner.listener.onFailure();
        }
    }
}
