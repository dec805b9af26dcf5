/*
 * Turns the server's answer to a single-book collect lookup into a yes or no for a
 * RequestCallback. Code 0 appends the returned book to the end of the shared list and reports
 * true, and an unparsable reply reports false. Any other code, a null body or a network error
 * calls no one.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.model.BookCacheEntry;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

final class CollectRemoteAddCallback extends StringCallback {
	final BaseRequestTask.RequestCallback listener;

	CollectRemoteAddCallback(BaseRequestTask.RequestCallback listener) {
		this.listener=listener;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
	}

	@Override
	public void onResponse(String response, int id) {
		boolean hasCollect = false;
		 if(response!=null){
				 BaseBean<BookCacheEntry> result = JsonParser2.parseBaseBeanQuietly(response,
						BookCacheEntry.class);
		if (result != null) {
			int code = result.getCode();
			if (code == 0) {
				if(result!=null){
					
					BookCacheEntry ep = result.getData();
				
						CollectManager2.collectList.add(ep);
						hasCollect = true;
				}
				if (listener != null) {
					listener.onSuccess(hasCollect, null, null);
				}
			}
		} else {
			if (listener != null) {
				listener.onSuccess(false, null, null);
			}
		}
		 }
	}
}
