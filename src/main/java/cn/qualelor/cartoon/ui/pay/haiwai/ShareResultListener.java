/*
 * Reports the outcome of a share started by ShareMessageHandler with a toast on that handler's
 * activity and a log line; start events do nothing.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
  final ShareMessageHandler handler;

  ShareResultListener(ShareMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {

  }

  @Override
  public void onResult(SHARE_MEDIA share_media) {
    AppUtils.showToast(handler.activity, "分享成功");
    // Success and cancel log the platform; errors log the throwable's message.
    Logger.logErrorWithTag("error", share_media.name());
  }

  @Override
  public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    AppUtils.showToast(handler.activity, "分享失败");
    Logger.logErrorWithTag("error", throwable.getMessage());
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {
    AppUtils.showToast(handler.activity, "取消分享");
    Logger.logErrorWithTag("cancel", share_media.toString());
  }
}
