/*
 * Receives share results for the novel detail screen and tells the user with a toast. A success
 * also passes the platform name to reportShare. An error or cancel only shows its toast, and start
 * does nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class NovelDetailShareListener implements UMShareListener {
    final NovelNewDetailActivity activity;

    NovelDetailShareListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "分享成功");
        activity.reportShare(share_media.toString());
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
