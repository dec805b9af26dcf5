/*
 * Error listener that only sets canRefresh back to true, so a failed request does not keep further
 * loads blocked.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

class RefreshCallback implements ApiRequest.OnErrorListener {
    final SquareDetailNewActivity activity;

    RefreshCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        this.activity.canRefresh = true;
    }
}
