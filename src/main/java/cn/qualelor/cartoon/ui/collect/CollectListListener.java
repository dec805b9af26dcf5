/*
 * Default CollectCallback used by loadCollectsForUser. It keeps CollectManager.collectList in step
 * with each loaded result and signals the message helper for server and merged results. It then
 * always starts an update-time refresh for the current user.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

import java.util.List;

final class CollectListListener implements CollectManager.CollectCallback {

	CollectListListener(AppContext appContext, Context context, com.d.a.a.volley.VolleyDispatcher request) {
		this.appContext = appContext;
		this.context = context;
		this.request = request;
	}
	
	final AppContext appContext;
	final Context context;
	final com.d.a.a.volley.VolleyDispatcher request;
	
	@Override
	public void onCollectsLoaded(List<NovelBookCollect> collects, int start,
			int count, int scope) {
		
		// A merged result is CollectManager.collectList itself, so clearing and re-adding it would
		// empty the cache; merged results are left in place.
		boolean validResult = (scope == CollectManager.SCOPE_MERGED );
		
		//是否更新数据.
		boolean shouldNotify = false;
		
		// A start of 0 marks a fresh load, which replaces the cache.
		if(start == 0) {
			if(!validResult)
				CollectManager.collectList.clear();
			shouldNotify = true;
		}
		
		if(collects != null) {
			
			if(!validResult)
				CollectManager.collectList.addAll(collects);
			
			shouldNotify = true;
		}
		
		if(shouldNotify) {
			if(scope != CollectManager.SCOPE_LOCAL) {
				
				if(!CollectManager.hasNewUpdate()) {
					CollectManager.messageHelper.trigger(appContext, 2);
				}
				else {
					CollectManager.messageHelper.trigger(appContext, 1);
				}
			}
		}
		
		//加载更新状态.
		CollectManager.loadCollectUpdates(context, request, appContext.getUserId(), 0);
	}

	@Override
	public void onLoadFinished() {
	}

}
