/*
 * Receives the outcome of each share started by shareComment, shows a toast, and starts the next
 * selected platform from the fragment's qqShare, weixinShare and weiboShare flags. The chain runs
 * QZONE, then WeChat, then SINA, and each step only starts platforms after it, so the chain ends
 * after SINA. Success also logs a per-platform event and, once per chain, an overall success
 * event. The platform is recognised by comparing the enum constant's name.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

// Continues with the next selected platform (2 = WeChat, 0 = Weibo) after each share finishes
class ShareResultListener implements UMShareListener {

    final CommentListFragment fragment;
    final String content;

    ShareResultListener(CommentListFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(fragment.getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        if (share_media.name().equals("WEIXIN_CIRCLE")) {
            if(fragment.weiboShare){
                fragment.shareComment(content, 0);
            }
            MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_circleoffriends_num");
            EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_circleoffriends_num", 0, null);
            // Example: with QQ and WeChat selected and both succeeding, the QZONE result logs the
            // overall event and this branch skips it because qqShare is true, so the event is
            // counted once.
            if(!fragment.qqShare && !fragment.weiboShare) {
                MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_num");
                EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_num", 0, null);
            }
        } else if (share_media.name().equals("QZONE")) {
            if(fragment.weixinShare){
                fragment.shareComment(content, 2);
            }else if(fragment.weiboShare){
                fragment.shareComment(content, 0);
            }
            MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_qzone_num");
            EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_qzone_num", 0, null);
            // Skipped when Weibo is selected, leaving the overall event to the SINA branch.
            if(!fragment.weiboShare) {
                MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_num");
                EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_num", 0, null);
            }
        } else if (share_media.name().equals("SINA")) {
            MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_weibo_num");
            EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_weibo_num", 0, null);
            MobclickAgent.onEvent(fragment.getContext(), "event_discuss_share_success_num");
            EventSender.trackUmsEvent(fragment.getContext(), "event_discuss_share_success_num", 0, null);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // A failure still moves the chain on in the same order, but no success events are logged.
        Toast.makeText(fragment.getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        if (share_media.name().equals("WEIXIN_CIRCLE")) {
            if(fragment.weiboShare){
                fragment.shareComment(content, 0);
            }
        } else if (share_media.name().equals("QZONE")) {
            if(fragment.weixinShare){
                fragment.shareComment(content, 2);
            }else if(fragment.weiboShare){
                fragment.shareComment(content, 0);
            }
        } else if (share_media.name().equals("SINA")) {

        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Cancelling one platform does not stop the later ones; the chain continues just as it
        // does after a failure.
        AppUtils.showToast(fragment.getActivity(), "取消分享");
        if (share_media.name().equals("WEIXIN_CIRCLE")) {
            if(fragment.weiboShare){
                fragment.shareComment(content, 0);
            }
        } else if (share_media.name().equals("QZONE")) {
            if(fragment.weixinShare){
                fragment.shareComment(content, 2);
            }else if(fragment.weiboShare){
                fragment.shareComment(content, 0);
            }
        } else if (share_media.name().equals("SINA")) {

        }
    }
}
