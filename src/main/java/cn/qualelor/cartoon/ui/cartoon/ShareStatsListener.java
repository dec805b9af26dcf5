/*
 * Chains shares of one URL across several platforms and counts the successful ones. When a
 * WEIXIN_CIRCLE share ends, whether by success, error or cancel, it continues with shareToPlatform
 * code 4 if activity.shareQq is set, or code 0 if only shareWeibo is set; when a QZONE share ends,
 * it continues with code 0 if shareWeibo is set. Successes are counted with MobclickAgent and
 * EventSender under a per-platform event name. The overall success event is recorded only when no
 * further share is chained after the current one.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 讨论评论分享监听
 */
class ShareStatsListener implements UMShareListener {
    final ReadFinishdActivity activity;
    /**
     * The same URL is passed to every chained share.
     */
    final String shareUrl;

    ShareStatsListener(ReadFinishdActivity activity, String shareUrl) {
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "分享成功");
        // Platforms are matched by enum name; any platform other than these three gets only the
        // toast.
        if (share_media.name().equals("WEIXIN_CIRCLE")) {
            // shareQq takes precedence: when both flags are set, only code 4 is requested here.
            if (activity.shareQq) {
                activity.shareToPlatform(shareUrl, 4);
            } else if (activity.shareWeibo) {
                activity.shareToPlatform(shareUrl, 0);
            }

            MobclickAgent.onEvent(activity, "event_discuss_share_success_circleoffriends_num");
            EventSender.trackUmsEvent(activity, "event_discuss_share_success_circleoffriends_num", 0, null);

            // Example: with shareQq and shareWeibo both false, a WEIXIN_CIRCLE success logs both
            // the per-platform event and the overall event; with either flag set, only the
            // per-platform event is logged here.
            if (!activity.shareQq && !activity.shareWeibo) {
                MobclickAgent.onEvent(activity, "event_discuss_share_success_num");
                EventSender.trackUmsEvent(activity, "event_discuss_share_success_num", 0, null);
            }

        } else if (share_media.name().equals("QZONE")) {
            // After QZONE only shareWeibo is checked, so shareQq has no effect on this branch.
            if (activity.shareWeibo) {
                activity.shareToPlatform(shareUrl, 0);
            }

            MobclickAgent.onEvent(activity, "event_discuss_share_success_qzone_num");
            EventSender.trackUmsEvent(activity, "event_discuss_share_success_qzone_num", 0, null);

            if (!activity.shareWeibo) {
                MobclickAgent.onEvent(activity, "event_discuss_share_success_num");
                EventSender.trackUmsEvent(activity, "event_discuss_share_success_num", 0, null);
            }
        } else if (share_media.name().equals("SINA")) {
            MobclickAgent.onEvent(activity, "event_discuss_share_success_weibo_num");
            EventSender.trackUmsEvent(activity, "event_discuss_share_success_weibo_num", 0, null);

            MobclickAgent.onEvent(activity, "event_discuss_share_success_num");
            EventSender.trackUmsEvent(activity, "event_discuss_share_success_num", 0, null);
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppUtils.showToast(activity, "分享失败");
        // An error continues the chain in the same order as a success, so one failed platform does
        // not stop the rest; no events are counted.
        if (share_media.name().equals("WEIXIN_CIRCLE")) {
            if (activity.shareQq) {
                activity.shareToPlatform(shareUrl, 4);
            } else if (activity.shareWeibo) {
                activity.shareToPlatform(shareUrl, 0);
            }

        } else if (share_media.name().equals("QZONE")) {
            if (activity.shareWeibo) {
                activity.shareToPlatform(shareUrl, 0);
            }
        } else if (share_media.name().equals("SINA")) {

        }

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppUtils.showToast(activity, "取消分享");
        // A cancel behaves like an error: the chain continues and no events are counted.
        if (share_media.name().equals("WEIXIN_CIRCLE")) {
            if (activity.shareQq) {
                activity.shareToPlatform(shareUrl, 4);
            } else if (activity.shareWeibo) {
                activity.shareToPlatform(shareUrl, 0);
            }

        } else if (share_media.name().equals("QZONE")) {
            if (activity.shareWeibo) {
                activity.shareToPlatform(shareUrl, 0);
            }
        } else if (share_media.name().equals("SINA")) {

        }


    }
}
