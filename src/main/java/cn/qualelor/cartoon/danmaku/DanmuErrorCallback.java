/*
 * Error listener for the chapter danmaku request, holding the manager that issued it.
 */
package cn.qualelor.cartoon.danmaku;

import cn.qualelor.cartoon.http.ApiRequest;

class DanmuErrorCallback implements ApiRequest.OnErrorListener {
    final DanmuManager manager;

    DanmuErrorCallback(DanmuManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(com.d.a.a.core.Result e) {
    }
}
