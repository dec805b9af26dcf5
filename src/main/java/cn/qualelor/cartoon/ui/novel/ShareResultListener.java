/*
 * Reacts to share outcomes with toasts. On success it also reports the platform through
 * sendSharePlatformStat. Failure and cancel only show a message, and start does nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** 分享结果监听器 */
class ShareResultListener implements UMShareListener {
    final NovelDetailFragment novelFragment;

    ShareResultListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(novelFragment.getActivity(), "分享成功");
        // platform.toString() gives the enum constant's name, which is passed on as the platform
        // label.
        novelFragment.sendSharePlatformStat(platform.toString());
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        AppUtils.showToast(novelFragment.getActivity(), "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(novelFragment.getActivity(), "取消分享");
    }
}
