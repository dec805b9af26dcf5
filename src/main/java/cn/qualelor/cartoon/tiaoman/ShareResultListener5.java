/*
 * Handles the outcome of one share and chains the next. When WEIXIN_CIRCLE or QZONE ends, whether
 * it succeeded, failed or was cancelled, it calls shareToPlatform with the same shareKey, passing
 * 2 when wxShared is set and 0 when wbShared is set. Success also logs per-platform events to
 * Umeng and EventSender, and logs an overall success event under conditions on the same flags.
 * SINA starts no further share.
 */
package cn.qualelor.cartoon.tiaoman;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

/**
 * Reports share results and chains the next share.
 */
class ShareResultListener5 implements UMShareListener {

    final TiaomanReadActivity activity;
    /**
     * Passed unchanged to each chained shareToPlatform call.
     */
    final String shareKey;

    ShareResultListener5(TiaomanReadActivity activity, String shareKey) {
        this.activity = activity;
        this.shareKey = shareKey;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) { }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(activity, "分享成功");
        // Platforms are matched by enum name; any other platform shows only the toast.
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            // Only wbShared is checked here, so WEIXIN_CIRCLE can chain only with 0.
            if (activity.wbShared) {
                activity.shareToPlatform(shareKey, 0);
            }
            MobclickAgent.onEvent(activity,
                    "event_discuss_share_success_circleoffriends_num");
            EventSender.trackUmsEvent(
                    activity, "event_discuss_share_success_circleoffriends_num",
                    0, null);
            // Example: with qqShared true and wbShared false, only the circle event is logged, not
            // the overall one.
            if (!activity.qqShared && !activity.wbShared) {
                MobclickAgent.onEvent(activity,
                        "event_discuss_share_success_num");
                EventSender.trackUmsEvent(
                        activity, "event_discuss_share_success_num",
                        0, null);
            }
        } else if (platform.name().equals("QZONE")) {
            // wxShared takes priority: with both flags true, only 2 is sent.
            if (activity.wxShared) {
                activity.shareToPlatform(shareKey, 2);
            } else if (activity.wbShared) {
                activity.shareToPlatform(shareKey, 0);
            }
            MobclickAgent.onEvent(activity,
                    "event_discuss_share_success_qzone_num");
            EventSender.trackUmsEvent(
                    activity, "event_discuss_share_success_qzone_num",
                    0, null);
            // Overall success here depends on wbShared alone. With wxShared true and wbShared
            // false, both the QZONE and overall events are logged while the chain moves on with 2.
            if (!activity.wbShared) {
                MobclickAgent.onEvent(activity,
                        "event_discuss_share_success_num");
                EventSender.trackUmsEvent(
                        activity, "event_discuss_share_success_num",
                        0, null);
            }
        } else if (platform.name().equals("SINA")) {
            MobclickAgent.onEvent(activity,
                    "event_discuss_share_success_weibo_num");
            EventSender.trackUmsEvent(
                    activity, "event_discuss_share_success_weibo_num",
                    0, null);
            // SINA always logs the overall event and chains nothing.
            MobclickAgent.onEvent(activity,
                    "event_discuss_share_success_num");
            EventSender.trackUmsEvent(
                    activity, "event_discuss_share_success_num",
                    0, null);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppUtils.showToast(activity, "分享失败");
        // Failure chains exactly as success does but logs no events.
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            if (activity.wbShared) {
                activity.shareToPlatform(shareKey, 0);
            }
        } else if (platform.name().equals("QZONE")) {
            if (activity.wxShared) {
                activity.shareToPlatform(shareKey, 2);
            } else if (activity.wbShared) {
                activity.shareToPlatform(shareKey, 0);
            }
        } else if (platform.name().equals("SINA")) {
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Cancel follows the same chaining as failure.
        AppUtils.showToast(activity, "取消分享");
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            if (activity.wbShared) {
                activity.shareToPlatform(shareKey, 0);
            }
        } else if (platform.name().equals("QZONE")) {
            if (activity.wxShared) {
                activity.shareToPlatform(shareKey, 2);
            } else if (activity.wbShared) {
                activity.shareToPlatform(shareKey, 0);
            }
        } else if (platform.name().equals("SINA")) {
        }
    }
}
