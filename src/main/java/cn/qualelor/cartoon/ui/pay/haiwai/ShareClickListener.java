/*
 * Opens the share dialog with the activity's decoded share fields, and first reports a share event
 * when productUrl and title are both set.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.view.View;

import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.umeng.socialize.ShareAction;

class ShareClickListener implements View.OnClickListener {
  final HWPayWebViewActivity activity;

  ShareClickListener(HWPayWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.eventLogger != null && activity.productUrl != null && activity.title != null) {
      // Event id 540, with the page title appended to the event name.
      activity.eventLogger.reportEvent("专题分享_" + activity.title, 540);
    }
    ShareContent umengContent = ShareHelper.buildSimpleShare(activity, activity.productContent, activity.productUrl, activity.thumbUrl, activity.productTitle);
    // The dialog is built once and kept on the activity; later taps only replace its content
    // before showing it again.
    if (activity.shareDialog == null) {
      activity.shareDialog = new ShareDialog(activity, new ShareAction(activity));
      activity.shareDialog.setOnShareListener(activity.shareListener);
    }
    activity.shareDialog.setUmengContent(umengContent);
    activity.shareDialog.show();
  }
}
