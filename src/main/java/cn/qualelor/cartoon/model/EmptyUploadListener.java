/*
 * A JSON response handler whose callbacks all do nothing, used where a PublishUploader request
 * needs a handler but no reaction.
 */
package cn.qualelor.cartoon.model;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

/**
 * 空的请求回调，所有回调均不做处理，解析时直接返回传入的结果。
 */
class EmptyUploadListener extends JsonResponseHandler {

    EmptyUploadListener(PublishUploader o) {
        owner = o;
    }

    @Override
    public void onResult(Object userObject, RequestData data) {
    }

    @Override
    protected Result parseBody(String responseText, Result header) throws Exception {
        // Returning the header unchanged means the response text is never read, so the parsed
        // result is exactly what the header parsing produced.
        return header;
    }

    @Override
    public void onStart(RequestData data) {
    }

    @Override
    public void onSuccess(Result result, RequestData data) {
    }

    @Override
    public void onFailure(Result result, RequestData data) {
    }

    @Override
    public void onCacheFlag(boolean isCache, RequestData data) {
    }

    final PublishUploader owner;

}
