/*
 * Raw-response listener that discards the response string; it keeps the activity reference but
 * never uses it.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class IgnoreStringCallback implements ApiRequest.OnRawResponseListener {

    IgnoreStringCallback(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onRawResponse(String response) {
    }
}
