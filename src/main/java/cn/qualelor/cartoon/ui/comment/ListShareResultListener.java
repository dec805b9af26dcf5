/*
 * Shows a toast with the result of a third-party share from the list screen, then chains the next
 * checked platform. After WEIXIN_CIRCLE, the next share uses 4 if qqChecked, or else 0 if
 * weiboChecked. After QZONE, only the call with 0 follows when weiboChecked is set. SINA ends the
 * chain, and a cancel only shows a toast, so nothing follows it.
 */
package cn.qualelor.cartoon.ui.comment;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.common.AppUtils;

class ListShareResultListener implements UMShareListener {

    final BookCommentListActivity activity;
    final String commentId;

    ListShareResultListener(BookCommentListActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "分享成功");
        // On success, the chained share goes through shareNovel.
        if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            if (activity.qqChecked) {
                activity.shareNovel(commentId, 4);
            } else if (activity.weiboChecked) {
                activity.shareNovel(commentId, 0);
            }
        } else if (share_media.name().equals(SHARE_MEDIA.QZONE.name())) {
            if (activity.weiboChecked) {
                activity.shareNovel(commentId, 0);
            }
        } else if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppUtils.showToast(activity, "分享失败");
        // On failure the same branches call shareCartoon, so the follow-up call depends on whether
        // the share succeeded.
        if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            if (activity.qqChecked) {
                activity.shareCartoon(commentId, 4);
            } else if (activity.weiboChecked) {
                activity.shareCartoon(commentId, 0);
            }
        } else if (share_media.name().equals(SHARE_MEDIA.QZONE.name())) {
            if (activity.weiboChecked) {
                activity.shareCartoon(commentId, 0);
            }
        } else if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "分享取消");
    }

}
