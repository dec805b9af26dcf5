/*
 * Merges server update times into the cached collects by book id, skipping ids not in
 * CollectManager.collectList. It then passes that same cached list to the callback as
 * SCOPE_MERGED, with the request's timestamp and user id in the start and count slots. onSuccess
 * and onCancel do nothing, so the callback hears only when data arrives.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.qcbean.NovelUpdateTimeInfo;
import cn.qualelor.cartoon.qcbean.NovelUpdateTimeObj;

import java.util.List;

final class UpdateTimeCallback implements DataRequest.ResultListener {

	UpdateTimeCallback(CollectManager.CollectCallback callback) {
		this.callback = callback;
	}
	
	final CollectManager.CollectCallback callback;
	
	@Override
	public void onData(Object data, String cache, int timestamp, int userId,
			int start) {
		List<NovelUpdateTimeInfo> updates = ((NovelUpdateTimeObj)data).getData();
		
		for(int i=0;i<updates.size();i++) {
			NovelBookCollect collect = CollectManager.findCollect(updates.get(i).getBookid());
			
			if(collect != null) {
				collect.setUpdatetime(updates.get(i).getUpdatetime());
			}
		}
		
		//合并最新更新状态.
		if(callback != null) {
			callback.onCollectsLoaded(CollectManager.collectList, timestamp, userId, CollectManager.SCOPE_MERGED);
			callback.onLoadFinished();
		}
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result result) {
		
	}

	@Override
	public void onCancel(com.d.a.a.core.RequestData datas) {
		
	}

}
