/*
 * Reports a finished delete to the task's listener, but only when a parsed response object exists;
 * a null response sends no callback.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.http.ApiRequest;

class DeleteSuccessCallback implements ApiRequest.OnSuccessListener {
	
	DeleteSuccessCallback(CollectManager.DeleteCollectTask deleteTask) {
		this.deleteTask = deleteTask;
	}
	
	final CollectManager.DeleteCollectTask deleteTask;
	
	@Override
	public void onSuccess(Object obj) {
		
		if(obj != null) {
			deleteTask.resultListener.onDeleteSuccess(deleteTask.bookId, deleteTask.userId);
		}
	}
}
