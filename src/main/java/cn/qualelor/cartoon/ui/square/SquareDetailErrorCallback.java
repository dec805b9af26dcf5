/*
 * On an API request error, sets the detail activity's canRefresh flag to true and ignores the
 * error result.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

class SquareDetailErrorCallback implements ApiRequest.OnErrorListener {
    final SquareDetailNewActivity activity;

    SquareDetailErrorCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        activity.canRefresh = true;
    }
}
