/*
 * Reports share outcomes on the comment detail screen with toasts. Success also records the share
 * under the platform's string name, an error logs the throwable's message, and a cancel only shows
 * a toast.
 */
package cn.qualelor.cartoon.ui.square;

import android.util.Log;

import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SquareDetailShareListener implements UMShareListener {
    final SquareDetailNewActivity activity;

    SquareDetailShareListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(activity, "分享成功");
        activity.recordShare(platform.toString());
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // String.valueOf turns a null message into the text "null", so Log.e never receives a null
        // string.
        Log.e("error", String.valueOf(t.getMessage()));
        AppUtils.showToast(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(activity, "取消分享");
    }
}
