/*
 * Share callback that shows a toast on success, failure and cancel. Only a successful share is
 * also reported to the activity along with the platform.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ReadActivity activity;

    ShareResultListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(activity, "分享成功");
        // The platform is passed to reportShare as its toString text.
        activity.reportShare(platform.toString());
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppUtils.showToast(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(activity, "取消分享");
    }
}
