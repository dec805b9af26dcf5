/*
 * Reacts to the outcome of a share. On success it shows a toast, reports the platform, hides the
 * share-count text and posts a TiaomanShareRefreshEvent on the default EventBus. It then turns off
 * the adapter's share guide and redraws. Cancel and error only show a toast, and start does
 * nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.stats.TiaomanShareRefreshEvent;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener6 implements UMShareListener {
    final TiaomanReadActivity activity;

    ShareResultListener6(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "分享成功");
        activity.reportShare(share_media.toString());
        activity.shareCountText.setVisibility(View.GONE);
        // Posted on the default bus, so every subscriber for this event type registered there is
        // notified.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TiaomanShareRefreshEvent());
        if (activity.imageAdapter != null) {
            activity.imageAdapter.setShowShareGuide(false);
            activity.imageAdapter.setCommentChapterId(activity.chapterId);
            activity.imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "取消分享");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppUtils.showToast(activity, "分享失败");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }
}
