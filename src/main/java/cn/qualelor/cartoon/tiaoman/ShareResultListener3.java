/*
 * Handles share results for a comment that the user chose to share to several platforms. Each
 * callback clears the finished platform's flag on the fragment and calls shareComment for one
 * platform that is still flagged, so the selection is worked through one platform at a time.
 * Failure and cancel still advance the chain; only success sends analytics events.
 */
package cn.qualelor.cartoon.tiaoman;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

/**
 * Share result listener for ChapterCommentFragment2.
 * After each share result, moves on to the next selected platform.
 */
class ShareResultListener3 implements UMShareListener {
    private final ChapterCommentFragment2 fragment;
    /**
     * The same key is passed unchanged to every chained shareComment call.
     */
    private final String shareKey;

    ShareResultListener3(ChapterCommentFragment2 fragment, String shareKey) {
        this.fragment = fragment;
        this.shareKey = shareKey;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Start only logs the platform and changes no share state.
        System.out.println("onStart:" + platform.toString());
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(fragment.getActivity(), "分享成功");
        // Platforms are matched by the SHARE_MEDIA constant name. Each call code matches the flag
        // it serves: 0 for shareToWeibo, 2 for shareToWeixin and 4 for shareToQq.
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            // The flag is cleared before chaining, so the same platform is not picked again. The
            // chain ends once no flag is left set.
            fragment.shareToWeixin = false;
            if (fragment.shareToWeibo) {
                fragment.shareComment(shareKey, 0);
            } else if (fragment.shareToQq) {
                fragment.shareComment(shareKey, 4);
            }
            MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_circleoffriends_num");
            EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_circleoffriends_num", 0, null);
            // The overall success event fires here only when no QQ or Weibo share is still
            // pending.
            if (!fragment.shareToQq && !fragment.shareToWeibo) {
                MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_num");
                EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_num", 0, null);
            }
        } else if (platform.name().equals("QZONE")) {
            fragment.shareToQq = false;
            if (fragment.shareToWeixin) {
                fragment.shareComment(shareKey, 2);
            } else if (fragment.shareToWeibo) {
                fragment.shareComment(shareKey, 0);
            }
            MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_qzone_num");
            EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_qzone_num", 0, null);
            // After QZONE, the overall success event fires unless a Weibo share is still pending.
            if (!fragment.shareToWeibo) {
                MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_num");
                EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_num", 0, null);
            }
        } else if (platform.name().equals("SINA")) {
            fragment.shareToWeibo = false;
            if (fragment.shareToWeixin) {
                fragment.shareComment(shareKey, 2);
            } else if (fragment.shareToQq) {
                fragment.shareComment(shareKey, 4);
            }
            MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_weibo_num");
            EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_weibo_num", 0, null);
            // A SINA success always sends the overall success event.
            MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_num");
            EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_num", 0, null);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        AppUtils.showToast(fragment.getActivity(), "分享失败");
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            fragment.shareToWeixin = false;
            if (fragment.shareToWeibo) {
                fragment.shareComment(shareKey, 0);
            } else if (fragment.shareToQq) {
                fragment.shareComment(shareKey, 4);
            }
        } else if (platform.name().equals("QZONE")) {
            fragment.shareToQq = false;
            if (fragment.shareToWeixin) {
                fragment.shareComment(shareKey, 2);
            } else if (fragment.shareToWeibo) {
                fragment.shareComment(shareKey, 0);
            }
        } else if (platform.name().equals("SINA")) {
            fragment.shareToWeibo = false;
            if (fragment.shareToWeixin) {
                fragment.shareComment(shareKey, 2);
            } else if (fragment.shareToQq) {
                fragment.shareComment(shareKey, 4);
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(fragment.getActivity(), "取消分享");
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            fragment.shareToWeixin = false;
            if (fragment.shareToWeibo) {
                fragment.shareComment(shareKey, 0);
            } else if (fragment.shareToQq) {
                fragment.shareComment(shareKey, 4);
            }
        } else if (platform.name().equals("QZONE")) {
            fragment.shareToQq = false;
            if (fragment.shareToWeixin) {
                fragment.shareComment(shareKey, 2);
            } else if (fragment.shareToWeibo) {
                fragment.shareComment(shareKey, 0);
            }
        } else if (platform.name().equals("SINA")) {
            fragment.shareToWeibo = false;
            if (fragment.shareToWeixin) {
                fragment.shareComment(shareKey, 2);
            } else if (fragment.shareToQq) {
                fragment.shareComment(shareKey, 4);
            }
        }
    }
}
