/*
 * Reports the result of a Umeng share from the web activity with a short toast. On success it also
 * logs the platform and, when the page helper, URL and title are all set, reports an analytics
 * event carrying the page title. onStart does nothing.
 */
package cn.qualelor.cartoon.ui;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class ShareToastListener implements UMShareListener {

    ShareToastListener(AdvertiseWebActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    final AdvertiseWebActivity advertiseActivity;

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
            Log.d("plat", "platform" + share_media);
            if (advertiseActivity.pageHelper != null && advertiseActivity.shareUrl != null && advertiseActivity.pageTitle != null) {
                advertiseActivity.pageHelper.reportEvent("专题分享成功_" + advertiseActivity.pageTitle, 541);
            }
            Toast.makeText(advertiseActivity, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(advertiseActivity, " 分享失败", Toast.LENGTH_SHORT).show();
                // The throwable is checked for null before its message is logged.
                if (throwable != null) {
                    Log.d("throw", "throw:" + throwable.getMessage());
                }
        }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(advertiseActivity, " 分享取消", Toast.LENGTH_SHORT).show();
        }

}
