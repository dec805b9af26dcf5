/*
 * Finish listener for a TiaomanCommentListActivity request that does nothing when the request
 * ends.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyRequestCallback implements ApiRequest.OnFinishListener {
    final TiaomanCommentListActivity activity;

    EmptyRequestCallback(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onFinish() {
    }
}
