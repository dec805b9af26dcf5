/*
 * Handles the result of the full collect fetch started by CollectManager.loadCollectsWithUpdates.
 * It signals the message helper once: 1 if any collect reports a new update, 2 otherwise. It then
 * clears CollectManager.initialLoad so later online loads fetch only update times. Next it passes
 * the list to the callback, and finally it saves the same list into local storage on a background
 * thread.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.qcbean.NovelCollectInfo;

import java.util.List;

final class CollectFetchCallback implements DataRequest.ResultListener {

	final Context context;
	final CollectManager.CollectCallback callback;
	final int sourceType;
	
	CollectFetchCallback(Context context, CollectManager.CollectCallback callback, int sourceType) {
		this.context = context;
		this.callback = callback;
		this.sourceType = sourceType;
	}
	
	@Override
	public void onData(Object data, String cache, int timestamp, int userId,
			int start) {
		List<NovelBookCollect> collects = ((NovelCollectInfo)data).getData();
		
		//是否有更新.
		boolean checkUpdate = false;
		
		for(int i=0;i<collects.size();i++) {
			final NovelBookCollect collect = collects.get(i);
			if(!checkUpdate) {
				checkUpdate = collect.isNewUpdate();
				
				if(checkUpdate) {
					CollectManager.messageHelper.trigger(context, 1);
				}
			}
		}
		
		if(!checkUpdate) {
			CollectManager.messageHelper.trigger(context, 2);
		}
		
		
		//之后就不再是初次加载了.
		CollectManager.initialLoad = false;
		
		//如果有回调则回调回去.
		if(callback != null) {
			// The callback receives the request's timestamp and user id in the start and count
			// slots, and scope 1, the value of SCOPE_LOCAL, so CollectListListener replaces its
			// cache without signalling the message helper again.
			callback.onCollectsLoaded(((NovelCollectInfo)data).getData(), timestamp, userId, 1 );
			callback.onLoadFinished();
		}
		
		//异步-同步收藏.
		CollectManager.syncCollectsAsync(context, collects, sourceType);
	}


	@Override
	public void onSuccess(com.d.a.a.core.Result result) {
		if(callback != null) {
			callback.onLoadFinished();
		}
	}

	@Override
	public void onCancel(com.d.a.a.core.RequestData datas) {
		if(callback != null) {
			callback.onLoadFinished();
		}
	}

}
