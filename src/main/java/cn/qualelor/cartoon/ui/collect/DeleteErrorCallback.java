/*
 * Reports a failed delete request to the task's listener with the task's book and user ids.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.http.ApiRequest;

class DeleteErrorCallback implements ApiRequest.OnErrorListener {

	
	DeleteErrorCallback(CollectManager.DeleteCollectTask deleteTask) {
		this.deleteTask = deleteTask;
	}
	
	final CollectManager.DeleteCollectTask deleteTask;
	
	@Override
	public void onError(com.d.a.a.core.Result data) {
		//把删除改为失败.
		deleteTask.resultListener.onDeleteFailed(deleteTask.bookId, deleteTask.userId);
	}
}
