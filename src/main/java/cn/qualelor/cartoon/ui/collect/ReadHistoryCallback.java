/*
 * Listens to the read history request from ReadHistoryHelper.loadReadHistory and tells the
 * listener it finished on both success and cancel; the listener must not be null.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.http.DataRequest;

final class ReadHistoryCallback implements DataRequest.ResultListener {

	final ReadHistoryHelper.ReadHistoryListener listener;
	
	ReadHistoryCallback(ReadHistoryHelper.ReadHistoryListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onData(Object datas, String cacheKey, int loadedLength,
			int totalLength, int targetId) {
		
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result data) {
		listener.onLoadFinished();
	}

	@Override
	public void onCancel(com.d.a.a.core.RequestData datas) {
		listener.onLoadFinished();
	}
}
