package cn.qualelor.cartoon.http;

import cn.qualelor.cartoon.model.Comment;
import com.d.http.client.l;
import com.d.a.a.core.d_2;
import com.d.a.a.core.f;

import java.util.List;

/**
 * Bridges the client's callbacks to MessageListRequest, reading the paging fields the parse step
 * stored on the host.
 */
class ListRequestCallback extends l {

    final MessageListRequest host;
    ListRequestCallback(MessageListRequest host) {
               this.host = host;
    }

    @Override
    protected f a(String response,f result) throws Exception {
        return host.parseResponse(response, result);
    }

    @Override
    public void a(d_2 cacheRequest) {
    }

    @Override
    public void a(Object results,d_2 cacheRequest) {
        // Unchecked cast; nothing reads detailLists, and the raw results go to the callback.
        List<Comment> detailLists = (List<Comment>) results;
        if(host.callback != null){
        	host.callback.onData(results, host.start, host.end, host.total);
        }
                
    }

    @Override
    public void a(f result,d_2 cacheRequest) {
    	if(host.callback != null){
            host.callback.onResult(result);
        }
    }

    @Override
    public void b(f result,d_2 cacheRequest) {
    	if(host.callback != null){
            host.callback.onError(cacheRequest);
        }
    }

    @Override
    public void a(boolean stale ,d_2 cacheRequest) {
    	if(host.callback != null){
            host.callback.onError(cacheRequest);
        }
    }
}
