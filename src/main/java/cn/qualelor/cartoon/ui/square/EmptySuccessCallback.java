/*
 * Success listener that ignores the response, for requests where the detail screen has nothing to
 * update on success.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptySuccessCallback implements ApiRequest.OnSuccessListener {
    final SquareDetailNewActivity activity;

    EmptySuccessCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resObj) {
    }
}
