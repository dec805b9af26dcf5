/*
 * Receives Umeng share results for ScreenShotDialog: success and error each show a toast, cancel
 * shows none, and all three call the host's onShareDone so it hears about every finished attempt.
 * onStart does nothing.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ScreenShotDialog dialog;

    ShareResultListener(ScreenShotDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(dialog.context, "分享成功");
        if (dialog.callback != null) {
            dialog.callback.onShareDone();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppUtils.showToast(dialog.context, "分享失败，请重新尝试");
        if (dialog.callback != null) {
            dialog.callback.onShareDone();
        }
    }

    /**
     * Cancel is silent but still reports onShareDone.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (dialog.callback != null) {
            dialog.callback.onShareDone();
        }
    }
}
