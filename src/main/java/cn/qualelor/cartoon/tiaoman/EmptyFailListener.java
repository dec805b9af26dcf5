/*
 * Error listener that ignores every request failure and leaves the reading activity untouched; it
 * only keeps a reference to it.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyFailListener implements ApiRequest.OnErrorListener {
    final TiaomanReadActivity activity;

    EmptyFailListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.d.a.a.core.Result errorInfo) {
        // ignored 
    }
}
