/*
 * Reports the outcome of a share started from SquareNewestAdapter. Cancel, error and success each
 * show a short toast, success also hands the platform and the shared WorkDetail to the adapter,
 * and the start event does nothing.
 */
package cn.qualelor.cartoon.adapter;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.WorkDetail;

class ShareResultListener3 implements UMShareListener {
    final SquareNewestAdapter adapter;
    /**
     * Held so the success report names the work this listener was created for.
     */
    final WorkDetail shareItem;

    ShareResultListener3(SquareNewestAdapter adapter, WorkDetail shareItem) {
        this.adapter = adapter;
        this.shareItem = shareItem;
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        AppUtils.showToast(adapter.activity, "取消分享");
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {
        AppUtils.showToast(adapter.activity, "分享失败");
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        AppUtils.showToast(adapter.activity, "分享成功");
        // Only a successful share goes on to reportShareSuccess.
        adapter.reportShareSuccess(media, this.shareItem);
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }
}
