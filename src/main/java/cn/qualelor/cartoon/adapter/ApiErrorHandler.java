/*
 * Error listener tied to an UnlockAdapter whose onError receives an ApiRequest result and takes no
 * action on it.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

class ApiErrorHandler implements ApiRequest.OnErrorListener {
    final UnlockAdapter owner;

    ApiErrorHandler(UnlockAdapter unlockadapter) {
        owner = unlockadapter;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
    }
}
