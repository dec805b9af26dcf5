package cn.qualelor.cartoon.http;

import com.d.http.client.l;
import com.d.a.a.core.d_2;
import com.d.a.a.core.f;

/**
 * Bridges client callbacks to CommentListRequest and forwards the comment count with the paging
 * values.
 */
class CommentRequestCallback extends l {

    final CommentListRequest host;
    CommentRequestCallback(CommentListRequest host) {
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
        if(host.callback != null){
        	// start, end and commentCount come from the most recent parse; total is always 0.
        	host.callback.onData(results, host.start, host.end, host.total,host.commentCount);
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

    }

    @Override
    public void a(boolean stale ,d_2 cacheRequest) {
    	if(host.callback != null){
            host.callback.onError(cacheRequest);
        }
    }
}
