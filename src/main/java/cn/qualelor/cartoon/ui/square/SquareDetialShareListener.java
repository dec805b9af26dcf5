/*
 * Shows a toast for each outcome of a share from the work detail screen: success, error or cancel.
 * Unlike the comment screen's share listener, it records nothing and does not log the error.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SquareDetialShareListener implements UMShareListener {
    final SquareDetialActivity activity;

    SquareDetialShareListener(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(activity, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        AppUtils.showToast(activity, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(activity, "取消分享");
    }
}
