/*
 * Receives the outcomes of shares made through the activity's share dialog, showing a toast for
 * success, failure and cancel; start events do nothing.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

 class ShareToastListener implements UMShareListener {
  final HWPayWebViewActivity activity;

  ShareToastListener(HWPayWebViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onStart(SHARE_MEDIA share_media) {

  }

  @Override
  public void onResult(SHARE_MEDIA platform) {
    Log.d("plat", "platform" + platform);
    // Event 541 is reported under the same conditions as the share-tap event 540, so both counts
    // cover the same pages.
    if (activity.eventLogger != null && activity.productUrl != null && activity.title != null) {
      activity.eventLogger.reportEvent("专题分享成功_" + activity.title, 541);
    }
    Toast.makeText(activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onError(SHARE_MEDIA platform, Throwable t) {
    Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();
    // The throwable is logged only when one is present.
    if (t != null) {
      Log.d("throw", "throw:" + t.getMessage());
    }
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {
    Toast.makeText(activity, " 分享取消", Toast.LENGTH_SHORT).show();
  }
}
