/*
 * Request error callback for UpdateChecker that ignores the error details and only clears the
 * shared checking flag, so a new check can start.
 */
package cn.qualelor.cartoon.update;

import cn.qualelor.cartoon.http.ApiRequest;

class UpdateErrorCallback implements ApiRequest.OnErrorListener {
    final UpdateChecker checker;
    UpdateErrorCallback(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onError(com.d.a.a.core.Result error) {
        UpdateChecker.checking = false;
    }
}
