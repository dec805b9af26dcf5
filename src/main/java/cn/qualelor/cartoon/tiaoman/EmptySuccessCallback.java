/*
 * Success callback for TiaomanCommentActivity requests that ignores the result object and changes
 * nothing on screen.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptySuccessCallback implements ApiRequest.OnSuccessListener {
    final TiaomanCommentActivity activity;

    EmptySuccessCallback(TiaomanCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
    }
}
