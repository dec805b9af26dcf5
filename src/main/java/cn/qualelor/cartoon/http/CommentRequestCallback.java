/*
 * Connects dispatcher response events to a CommentListRequest. parseBody hands the body to the
 * request's parseResponse, and the result and cache-flag hooks forward to its CommentCallback when
 * one is set.
 */
package cn.qualelor.cartoon.http;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class CommentRequestCallback extends JsonResponseHandler {

    final CommentListRequest host;
    CommentRequestCallback(CommentListRequest host) {
               this.host = host;
    }

    @Override
    protected Result parseBody(String response,Result result) throws Exception {
        return host.parseResponse(response, result);
    }

    @Override
    public void onStart(RequestData cacheRequest) {
    }

    @Override
    public void onResult(Object results,RequestData cacheRequest) {
        // The paging numbers come from fields that parseResponse wrote on the host.
        if(host.callback != null){
        	host.callback.onData(results, host.start, host.end, host.total,host.commentCount);
        }
                
    }

    @Override
    public void onSuccess(Result result,RequestData cacheRequest) {
    	if(host.callback != null){
            host.callback.onResult(result);
        }
    }

    @Override
    public void onFailure(Result result,RequestData cacheRequest) {

    }

    @Override
    public void onCacheFlag(boolean stale ,RequestData cacheRequest) {
    	// A cache flag is reported to the caller through onError with the request data. The stale
    	// value is not passed on.
    	if(host.callback != null){
            host.callback.onError(cacheRequest);
        }
    }
}
