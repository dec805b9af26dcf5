/*
 * Success callback for comment detail requests that takes no action on the result.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class NoopSuccessCallback implements ApiRequest.OnSuccessListener {
        final TiaomanCommentDetailActivity activity;
        NoopSuccessCallback(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(Object o) {}
}
