/*
 * Finish callback for an ApiRequest that dismisses the detail activity's loading dialog, if one
 * was created, once the request ends.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentDismissCallback implements ApiRequest.OnFinishListener {
        final TiaomanCommentDetailActivity activity;
        CommentDismissCallback(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
