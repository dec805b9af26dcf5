/*
 * Shares a ShareContent carried in a message directly through the share SDK, without the dialog. A
 * message with what 1 becomes a web link with thumbnail, title and description, and the platform
 * is chosen by matching its name. Results go to ShareResultListener, which shows its toasts on
 * this handler's activity.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.umeng.ShareContent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享消息
 */
class ShareMessageHandler extends Handler {
  final HWPayWebViewActivity activity;

  ShareMessageHandler(HWPayWebViewActivity activity) {
    this.activity = activity;
  }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Other message codes are ignored.
		if (msg.what == 1) {
			ShareContent content = (ShareContent) msg.obj;
      String plat = content.shareMedia;
      ShareAction shareAction = new ShareAction(activity);
      UMWeb umContent = new UMWeb(content.url);
      umContent.setThumb(content.thumb);
      umContent.setTitle(content.title);
      umContent.setDescription(content.description);
      shareAction.withMedia(umContent);
      // The name must equal one of five platform names exactly; any other name leaves platform
      // null when it is set on the action.
      SHARE_MEDIA platform = null;
      if (plat.equals(SHARE_MEDIA.SINA.toString())) {
        platform = SHARE_MEDIA.SINA;
      } else if (plat.equals(SHARE_MEDIA.QQ.toString())) {
        platform = SHARE_MEDIA.QQ;
      } else if (plat.equals(SHARE_MEDIA.QZONE.toString())) {
        platform = SHARE_MEDIA.QZONE;
      } else if (plat.equals(SHARE_MEDIA.WEIXIN.toString())) {
        platform = SHARE_MEDIA.WEIXIN;
      } else if (plat.equals(SHARE_MEDIA.WEIXIN_CIRCLE.toString())) {
        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
      }
      shareAction.setPlatform(platform).setCallback(new ShareResultListener(ShareMessageHandler.this)).share();
		}
	}
}
