/*
 * Reacts to each share outcome for the detail activity with a fixed toast.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener2 implements UMShareListener {
    final NovelDetailActivity activity;

    ShareResultListener2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        AppUtils.showToast(activity, "\u5206\u4eab\u6210\u529f");
        // Only a successful share sends a statistic, tagged with the platform name from
        // media.toString().
        activity.sendShareStat(media.toString());
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {
        // Failure and cancel each show their own fixed toast and send no statistic.
        AppUtils.showToast(activity, "\u5206\u4eab\u5931\u8d25");
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        AppUtils.showToast(activity, "\u53d6\u6d88\u5206\u4eab");
    }
}
