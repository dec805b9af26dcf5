/*
 * Handler for AdvertiseWebActivity that builds a web share from a ShareContent message. A what-1
 * message wraps the URL, thumb, title and description in a UMWeb, picks the SHARE_MEDIA platform
 * named by shareMedia, and starts the share with an AdvertiseShareListener callback. Every other
 * message type is ignored.
 */
package cn.qualelor.cartoon.ui;

import android.os.Handler;
import android.os.Message;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import cn.qualelor.cartoon.umeng.ShareContent;

class ShareHandler extends Handler {
    final AdvertiseWebActivity activity;

    ShareHandler(AdvertiseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // msg.obj must be a ShareContent with a non-null shareMedia; anything else throws
                // here or at the equals calls below.
                ShareContent sharecontent = (ShareContent) msg.obj;
                String sharetype = sharecontent.shareMedia;
                ShareAction action = new ShareAction(activity);
                UMWeb web = new UMWeb(sharecontent.url);
                web.setThumb(sharecontent.thumb);
                web.setTitle(sharecontent.title);
                web.setDescription(sharecontent.description);
                action.withMedia(web);
                // shareMedia is compared with each platform's toString value, so a value equal to
                // SHARE_MEDIA.QQ.toString() selects QQ. A value that matches none of the five
                // platforms leaves platform null when it is passed to setPlatform.
                SHARE_MEDIA platform = null;
                if (sharetype.equals(SHARE_MEDIA.SINA.toString())) {
                    platform = SHARE_MEDIA.SINA;
                } else if (sharetype.equals(SHARE_MEDIA.QQ.toString())) {
                    platform = SHARE_MEDIA.QQ;
                } else if (sharetype.equals(SHARE_MEDIA.QZONE.toString())) {
                    platform = SHARE_MEDIA.QZONE;
                } else if (sharetype.equals(SHARE_MEDIA.WEIXIN.toString())) {
                    platform = SHARE_MEDIA.WEIXIN;
                } else if (sharetype.equals(SHARE_MEDIA.WEIXIN_CIRCLE.toString())) {
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                }
                action.setPlatform(platform).setCallback(new AdvertiseShareListener(this)).share();
                break;
            }
            default:
                break;
        }
    }
}
