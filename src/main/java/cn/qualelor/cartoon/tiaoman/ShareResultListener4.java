/*
 * Reports a share's outcome on the detail activity with a toast for success, failure or cancel.
 * Only a successful share also passes the platform to activity.shareToPlatform, and starting a
 * share does nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.common.AppUtils;

class ShareResultListener4 implements UMShareListener {
    final TiaomanNewDetailActivity activity;
    ShareResultListener4(TiaomanNewDetailActivity a) { activity = a; }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(activity, "分享成功");
        activity.shareToPlatform(platform);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppUtils.showToast(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "取消分享");
    }
}
