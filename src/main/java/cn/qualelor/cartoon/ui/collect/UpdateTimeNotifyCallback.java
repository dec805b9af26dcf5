/*
 * Merges server update times into the cached collects the same way as UpdateTimeCallback, but
 * reports to no caller. It only signals the message helper: 1 when any cached collect now reports
 * a new update, 2 otherwise. Update times for books not in CollectManager.collectList are dropped,
 * and onSuccess and onCancel do nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.qcbean.NovelUpdateTimeInfo;
import cn.qualelor.cartoon.qcbean.NovelUpdateTimeObj;

import java.util.List;

final class UpdateTimeNotifyCallback implements DataRequest.ResultListener {

	UpdateTimeNotifyCallback(AppContext appContext) {
		this.appContext = appContext;
	}
	
	final AppContext appContext;
	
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
		
		
		if(!CollectManager.hasNewUpdate()) {
			CollectManager.messageHelper.trigger(appContext, 2);
		}
		else {
			CollectManager.messageHelper.trigger(appContext, 1);
		}
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result result) {
		
	}

	@Override
	public void onCancel(com.d.a.a.core.RequestData datas) {
		
	}

}
