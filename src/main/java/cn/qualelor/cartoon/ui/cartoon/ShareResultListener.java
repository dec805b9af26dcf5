/*
 * Reacts to the outcome of a social share. Success logs the platform, toasts, and reports the
 * share through the activity. Failure and cancel only show a toast, and failure also logs the
 * throwable's message.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.common.Logger;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final CartoonDetailsActivity activity;

    ShareResultListener(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // No-Op
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Logger.logDebugWithTag("plat", "platform" + platform);
        Toast.makeText(activity.appContext, " 分享成功", Toast.LENGTH_SHORT).show();
        // Only this path calls reportShare, so failed and cancelled shares are never reported.
        activity.reportShare(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity.appContext, " 分享失败", Toast.LENGTH_SHORT).show();
        // The throwable may be null, in which case nothing is logged.
        if (t != null) {
            Logger.logDebugWithTag("throw", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity.appContext, " 分享取消", Toast.LENGTH_SHORT).show();
    }
}
