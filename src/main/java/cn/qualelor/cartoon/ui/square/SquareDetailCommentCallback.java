/*
 * Handles the outcome of a comment upload. Both paths first dismiss the loading indicator. Failure
 * then shows a retry toast and sets canRefresh to true; success hands off to the activity's
 * comment-sent handler.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.WorksUploader;

class SquareDetailCommentCallback implements WorksUploader.UploadCallback {
    final SquareDetailNewActivity activity;

    SquareDetailCommentCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.dismissLoading();
        AppUtils.showToast(activity.mThis, "评论失败,请重试");
        activity.canRefresh = true;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        activity.onCommentSent();
    }
}
