/*
 * Opens the share dialog for the web activity's page. It reports a share analytics event when the
 * page helper, URL and title are all set, then builds share content from the activity's fields and
 * shows the dialog.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.umeng.socialize.ShareAction;

class ShareClickListener implements View.OnClickListener {

    ShareClickListener(AdvertiseWebActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    final AdvertiseWebActivity advertiseActivity;
    
    @Override
    public void onClick(View view) {
            if (advertiseActivity.pageHelper != null && advertiseActivity.shareUrl != null && advertiseActivity.pageTitle != null) {
                advertiseActivity.pageHelper.reportEvent("专题分享_" + advertiseActivity.pageTitle, 540);
            }
            ShareContent shareContent = ShareHelper.buildSimpleShare(advertiseActivity, advertiseActivity.shareContent, advertiseActivity.shareUrl, advertiseActivity.shareThumb, advertiseActivity.shareTitle);
            // The dialog and its share listener are created once and reused. Content is set again
            // on each click, so later changes to the activity's share fields are picked up.
            if (advertiseActivity.shareDialog == null) {
                advertiseActivity.shareDialog = new ShareDialog(advertiseActivity, new ShareAction(advertiseActivity));
                advertiseActivity.shareDialog.setOnShareListener(advertiseActivity.shareListener);
            }
            advertiseActivity.shareDialog.setUmengContent(shareContent);
            advertiseActivity.shareDialog.show();
        }

}
