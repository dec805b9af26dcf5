/*
 * Success listener holding a TiaomanCommentListActivity whose onSuccess ignores the result it
 * receives.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class FollowSuccessCallback implements ApiRequest.OnSuccessListener {
    final TiaomanCommentListActivity activity;

    FollowSuccessCallback(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
