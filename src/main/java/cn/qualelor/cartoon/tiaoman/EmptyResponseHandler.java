/*
 * Success listener that discards whatever a request returns; its empty method does not read the
 * activity reference it stores.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyResponseHandler implements ApiRequest.OnSuccessListener {
    final TiaomanReadActivity activity;

    EmptyResponseHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // ignored 
    }
}
