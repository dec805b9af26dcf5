/*
 * Error listener for StartApp requests that takes no action on a failed result, so failures are
 * dropped.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

class StartAppNoopResponseCallback implements ApiRequest.OnErrorListener{
    private final StartApp app;

    StartAppNoopResponseCallback(StartApp app) {
        this.app = app;
    }

    @Override
    public void onError(Result result) {
    }
}
