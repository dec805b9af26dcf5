/*
 * Tells the user how a share ended by showing a toast on the adapter's activity: one message for
 * success, one for error and one for cancel. The start event shows nothing, and the platform
 * argument is not used to vary the message.
 */
package cn.qualelor.cartoon.adapter;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.common.AppUtils;

class ShareResultListener4 implements UMShareListener {
    final SquareNewestAdapter2 adapter;

    ShareResultListener4(SquareNewestAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUtils.showToast(adapter.activity, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The throwable is not shown; the user sees only the failure toast.
        AppUtils.showToast(adapter.activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppUtils.showToast(adapter.activity, "取消分享");
    }
}
