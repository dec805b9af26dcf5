/*
 * Handles the outcome of sharing a comment through the Umeng share SDK and chains to the next
 * selected platform. After a WeChat Moments share ends in any way, a selected Weibo share follows;
 * after a QZone share, a selected WeChat share follows first, otherwise Weibo. Only success shows
 * the success toast and sends events, each one to both MobclickAgent and EventSender. The URL
 * given to the constructor is reused for every follow-up share.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener2 implements UMShareListener {

    ShareResultListener2(TiaomanCommentDetailActivity activity, String wxUrl) {
        this.activity = activity;
        shareUrl = wxUrl;
    }

    final TiaomanCommentDetailActivity activity;
    final String shareUrl;

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(activity , "分享成功");
        // The overall success event is logged for Moments only when neither QQ nor Weibo is
        // selected, for QZone only when Weibo is not, and for Weibo always.
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            if (activity.wbShare) {
                // The second argument is 0 whenever the follow-up is the Weibo share and 2 when it
                // is the WeChat share.
                activity.shareComment(shareUrl, 0);
            }
            MobclickAgent.onEvent(activity, "event_discuss_share_success_circleoffriends_num");
            EventSender.trackUmsEvent(activity, "event_discuss_share_success_circleoffriends_num", 0, null);
            if (!activity.qqShare && !activity.wbShare) {
                MobclickAgent.onEvent(activity, "event_discuss_share_success_num");
                EventSender.trackUmsEvent(activity, "event_discuss_share_success_num", 0, null);
            }
        } else if (platform.name().equals("QZONE")) {
            if (activity.wxShare) {
                activity.shareComment(shareUrl, 2);
            } else if (activity.wbShare) {
                activity.shareComment(shareUrl, 0);
            }
            MobclickAgent.onEvent(activity, "event_discuss_share_success_qzone_num");
            EventSender.trackUmsEvent(activity, "event_discuss_share_success_qzone_num", 0, null);
            if (!activity.wbShare) {
                MobclickAgent.onEvent(activity, "event_discuss_share_success_num");
                EventSender.trackUmsEvent(activity, "event_discuss_share_success_num", 0, null);
            }
        } else if (platform.name().equals("SINA")) {
            // A Weibo result starts no further share.
            MobclickAgent.onEvent(activity, "event_discuss_share_success_weibo_num");
            EventSender.trackUmsEvent(activity, "event_discuss_share_success_weibo_num", 0, null);
            MobclickAgent.onEvent(activity, "event_discuss_share_success_num");
            EventSender.trackUmsEvent(activity, "event_discuss_share_success_num", 0, null);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Failure still continues the chain under the same rules as success but logs no events, so
        // one failed platform does not stop the remaining shares.
        AppUtils.showToast(activity , "分享失败");
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            if (activity.wbShare) {
                activity.shareComment(shareUrl, 0);
            }
        } else if (platform.name().equals("QZONE")) {
            if (activity.wxShare) {
                activity.shareComment(shareUrl, 2);
            } else if (activity.wbShare) {
                activity.shareComment(shareUrl, 0);
            }
        } else if (platform.name().equals("SINA")) {
        }

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Cancelling also continues the chain exactly as failure does, again without events.
        AppUtils.showToast(activity , "取消分享");
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            if (activity.wbShare) {
                activity.shareComment(shareUrl, 0);
            }
        } else if (platform.name().equals("QZONE")) {
            if (activity.wxShare) {
                activity.shareComment(shareUrl, 2);
            } else if (activity.wbShare) {
                activity.shareComment(shareUrl, 0);
            }
        } else if (platform.name().equals("SINA")) {
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }
}
