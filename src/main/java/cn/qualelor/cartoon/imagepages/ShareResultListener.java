/*
 * Tells the user the outcome of a share with a toast; only a successful share is also passed to
 * reportShare, using the platform's string form.
 */
package cn.qualelor.cartoon.imagepages;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.common.AppUtils;

class ShareResultListener implements UMShareListener {
    final ImagePagerActivity activity;

    ShareResultListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(this.activity, "分享成功");
        this.activity.reportShare(platform.toString());
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Errors and cancels only show a toast; the throwable is not logged.
        AppUtils.showToast(this.activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(this.activity, "取消分享");
    }
}
