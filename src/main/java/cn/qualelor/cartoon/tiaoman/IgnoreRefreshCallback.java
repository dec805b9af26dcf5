/*
 * Finish listener with an empty body; finishing the request triggers nothing, and the stored
 * activity goes unused.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class IgnoreRefreshCallback implements ApiRequest.OnFinishListener {

    IgnoreRefreshCallback(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onFinish() {
    }
}
