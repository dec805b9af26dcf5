/*
 * Reports the result of one platform share and then starts the next chosen platform, using the
 * fragment's share flags. After WEIXIN_CIRCLE, the next share is index 4 if shareToQQ is set,
 * otherwise index 0 if shareToWeibo is set. After QZONE, the next is index 0 if shareToWeibo is
 * set. Success, failure and cancel all move on in the same way, so one platform's outcome does not
 * stop the others. Only onResult records analytics, and the overall success event is counted only
 * when the last platform in the chain succeeds.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ChapterCommentFragment owner;
    /**
     * The comment text, kept so the next platform in the chain shares the same content.
     */
    final String content;

    ShareResultListener(ChapterCommentFragment owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    /**
     * Nothing to do here, because shareComment already showed a "sharing" toast.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

        AppUtils.showToast(owner.getActivity(), "分享成功");

        // Platforms are told apart by the enum's name string. For example, with shareToQQ and
        // shareToWeibo set, a WEIXIN_CIRCLE success starts index 4; the QZONE result then starts
        // index 0; and the SINA success finally counts the overall success event.
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            if (owner.shareToQQ) {
                owner.shareComment(content, 4);
            } else if (owner.shareToWeibo) {
                owner.shareComment(content, 0);
            }
            MobclickAgent.onEvent(owner.getContext(), "event_discuss_share_success_circleoffriends_num");
            EventSender.trackUmsEvent(owner.getContext(), "event_discuss_share_success_circleoffriends_num", 0, null);
            // The overall success event is recorded here only when no other platform follows
            // WEIXIN_CIRCLE.
            if (!owner.shareToQQ && !owner.shareToWeibo) {
                MobclickAgent.onEvent(owner.getContext(), "event_discuss_share_success_num");
                EventSender.trackUmsEvent(owner.getContext(), "event_discuss_share_success_num", 0, null);
            }
        } else if (platform.name().equals("QZONE")) {
            // SINA is the only platform that can follow QZONE.
            if (owner.shareToWeibo) {
                owner.shareComment(content, 0);
            }
            MobclickAgent.onEvent(owner.getContext(), "event_discuss_share_success_qzone_num");
            EventSender.trackUmsEvent(owner.getContext(), "event_discuss_share_success_qzone_num", 0, null);
            if (!owner.shareToWeibo) {
                MobclickAgent.onEvent(owner.getContext(), "event_discuss_share_success_num");
                EventSender.trackUmsEvent(owner.getContext(), "event_discuss_share_success_num", 0, null);
            }
        } else if (platform.name().equals("SINA")) {
            MobclickAgent.onEvent(owner.getContext(), "event_discuss_share_success_weibo_num");
            EventSender.trackUmsEvent(owner.getContext(), "event_discuss_share_success_weibo_num", 0, null);
            MobclickAgent.onEvent(owner.getContext(), "event_discuss_share_success_num");
            EventSender.trackUmsEvent(owner.getContext(), "event_discuss_share_success_num", 0, null);
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Moves on to the next platform just as onResult does, but records no events.
        AppUtils.showToast(owner.getActivity(), "分享失败");

        if (platform.name().equals("WEIXIN_CIRCLE")) {
            if (owner.shareToQQ) {
                owner.shareComment(content, 4);
            } else if (owner.shareToWeibo) {
                owner.shareComment(content, 0);
            }
        } else if (platform.name().equals("QZONE")) {
            if (owner.shareToWeibo) {
                owner.shareComment(content, 0);
            }
        } else if (platform.name().equals("SINA")) {

        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // A cancel also moves on to the next platform, so cancelling one share does not cancel the
        // rest.
        AppUtils.showToast(owner.getActivity(), "取消分享");
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            if (owner.shareToQQ) {
                owner.shareComment(content, 4);
            } else if (owner.shareToWeibo) {
                owner.shareComment(content, 0);
            }
        } else if (platform.name().equals("QZONE")) {
            if (owner.shareToWeibo) {
                owner.shareComment(content, 0);
            }
        } else if (platform.name().equals("SINA")) {

        }
    }
}
