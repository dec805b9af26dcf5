/*
 * Shows a toast for each share outcome. A success also logs the platform and, when statHelper
 * exists, reports stat event 523. An error also logs the throwable's message when one is given.
 * onStart does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.widget.Toast;

import cn.qualelor.cartoon.common.Logger;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final CardDetailActivity activity;

    ShareResultListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Logger.logDebugWithTag("plat", "platform" + platform);
        Toast.makeText(activity.appContext, " 分享成功", Toast.LENGTH_SHORT).show();
        if (activity.statHelper != null) {
            activity.statHelper.reportEvent("帖子分享成功", 523);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity.appContext, " 分享失败", Toast.LENGTH_SHORT).show();
        if (t != null) {
            Logger.logDebugWithTag("throw", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity.appContext, " 分享取消", Toast.LENGTH_SHORT).show();
    }
}
