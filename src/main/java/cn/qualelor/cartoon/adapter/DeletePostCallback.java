/*
 * Handles the end of the delete chain (DeleteClickListener6, then DeleteConfirmListener4, then
 * this), reaching the adapter through the two parent links. Only success has an effect; error,
 * exception and finish are ignored.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class DeletePostCallback implements BaseRequestTask.RequestCallback{
	final DeleteConfirmListener4 parent;
	DeletePostCallback(DeleteConfirmListener4 parent){
		this.parent=parent;
	}
	@Override
	public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
		// Looks the post up by the position captured at bind time, removes that object from the
		// list and redraws, so every later row moves up one index.
		parent.parent.adapter.infos.remove(parent.parent.adapter.infos.get(parent.parent.position));
		parent.parent.adapter.notifyDataSetChanged();
	}
	@Override
	public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
	}
	@Override
	public void onException(ApiException e, Map<String, Object> params, Map<String, File> files) {
	}
	@Override
	public void onFinish() {
	}
}
