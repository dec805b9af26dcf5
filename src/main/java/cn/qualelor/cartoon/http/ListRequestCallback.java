/*
 * Connects dispatcher response events to a MessageListRequest. parseBody delegates to the
 * request's parseResponse, and onResult forwards the parsed list with the host's start, end and
 * total to its ListCallback. Both failures and cache flags are reported through onError, and every
 * forward is skipped when no callback is set.
 */
package cn.qualelor.cartoon.http;

import cn.qualelor.cartoon.model.Comment;
import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.List;

class ListRequestCallback extends JsonResponseHandler {

    final MessageListRequest host;
    ListRequestCallback(MessageListRequest host) {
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
        List<Comment> detailLists = (List<Comment>) results;
        if(host.callback != null){
        	// The untyped results object is forwarded as it is, along with the paging values the
        	// host's parse stored.
        	host.callback.onData(results, host.start, host.end, host.total);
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
    	// The Result is not passed on, only the request data.
    	if(host.callback != null){
            host.callback.onError(cacheRequest);
        }
    }

    @Override
    public void onCacheFlag(boolean stale ,RequestData cacheRequest) {
    	if(host.callback != null){
            host.callback.onError(cacheRequest);
        }
    }
}
