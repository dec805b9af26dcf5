/*
 * Error listener that reports any failed request to the LoadCallback through onFailed and ignores
 * the Result details. When the callback is null, the error is dropped.
 */
package cn.qualelor.cartoon.home;

import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.ApiRequest;

class ErrorCallback implements ApiRequest.OnErrorListener {

    final TopicListLoader options;
    final TopicListLoader.LoadCallback listener;

    ErrorCallback(TopicListLoader options, TopicListLoader.LoadCallback listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void onError(Result soaResult) {
        if (listener != null) {
            listener.onFailed();
        }
    }
}
