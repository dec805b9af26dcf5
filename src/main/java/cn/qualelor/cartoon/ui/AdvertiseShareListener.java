/*
 * Reacts to the outcome of a Umeng share by showing a toast on the activity held by the given
 * ShareHandler and writing a log line; onStart does nothing.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class AdvertiseShareListener implements UMShareListener {

    AdvertiseShareListener(ShareHandler advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    /**
     * Supplies the toast context on every callback, so its activity must be set before a share
     * finishes.
     */
    final ShareHandler advertiseActivity;

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
            AppUtils.showToast(advertiseActivity.activity, "分享成功");
            // The platform name is logged through the error-level logger even on success.
            Logger.logErrorWithTag("error", share_media.name());
        }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            AppUtils.showToast(advertiseActivity.activity, "分享失败");
            // Only the throwable's message is logged, not its stack trace.
            Logger.logErrorWithTag("error", throwable.getMessage());

        }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
            AppUtils.showToast(advertiseActivity.activity, "取消分享");
            Logger.logErrorWithTag("cancel", share_media.toString());
        }

}
