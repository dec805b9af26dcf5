/*
 * Handles replies for RednecksRankActivity.loadData; every success, error or exception first ends
 * the list's pull-up loading state. On success with a non-null list and a nonzero "end" in the
 * request map, currentPage becomes that end and any returned rows are appended to items. The
 * adapter is notified only when rows arrived.
 */
package cn.qualelor.cartoon.ui.rank;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.RedNecksRankInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.List;
import java.util.Map;

class RednecksRankCallback implements BaseRequestTask.RequestCallback {
	final RednecksRankActivity activity;

	RednecksRankCallback(RednecksRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result, Map<String, Object> request, Map<String, File> attachedFile) {
		List<RedNecksRankInfo> dataResult = (List<RedNecksRankInfo>)result;
		activity.listView.onPullUpRefreshComplete();
		if(dataResult!=null){
			int start=(Integer)request.get("start");
			int end=(Integer)request.get("end");
			boolean updateList=false;
			// An end of 0 leaves the page and list untouched; for example, end 20 with 10 rows
			// sets currentPage to 20 and adds 10 items.
			if(end!=0){
				activity.currentPage = end;
				if(dataResult.size()>0){
					activity.items.addAll(dataResult);
					updateList=true;
				}
				if(updateList){
					activity.listAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onError(ApiError error, Map<String, Object> request, Map<String, File> attachedFile) {
		// Failures add nothing; they only stop the loading indicator.
		activity.listView.onPullUpRefreshComplete();
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onException(ApiException exception, Map<String, Object> request, Map<String, File> attachedFile) {
		activity.listView.onPullUpRefreshComplete();
	}
}
