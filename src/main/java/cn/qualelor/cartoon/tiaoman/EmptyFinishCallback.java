/*
 * Finish callback for TiaomanCommentActivity requests that takes no action when a request ends.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyFinishCallback implements ApiRequest.OnFinishListener {
    final TiaomanCommentActivity activity;

    EmptyFinishCallback(TiaomanCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }
}
