/*
 * Reports the outcome of a third-party share from the list screen with a toast, then chains the
 * next checked share. After a WEIXIN_CIRCLE share, shareCartoon runs with 4 if qqChecked, or else
 * with 0 if weiboChecked. After QZONE, only the weiboChecked call with 0 follows. SINA ends the
 * chain, and a cancel only shows a toast, so a cancelled share starts nothing further.
 */
package cn.qualelor.cartoon.ui.comment;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.common.AppUtils;

class CommentShareResultListener implements UMShareListener {

    final BookCommentListActivity activity;
    final String commentId;

    CommentShareResultListener(BookCommentListActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "分享成功");
        // Example: with only weiboChecked set, a finished WEIXIN_CIRCLE share calls
        // shareCartoon(commentId, 0).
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
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppUtils.showToast(activity, "分享失败");
        // A failure takes the same branches as a success, so one failed platform does not stop the
        // remaining checked ones.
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
