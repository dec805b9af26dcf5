/*
 * Handles a successful reply to the praise request sent by PraiseClickListener5. It marks the post
 * at the captured position as praised and raises its praise count by one in the model, without
 * redrawing; the other callbacks are empty.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class PraiseCallback2 implements BaseRequestTask.RequestCallback{
	final PraiseClickListener5 parent;
	PraiseCallback2(PraiseClickListener5 parent){
		this.parent= parent;
	}
	@Override
	public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
		parent.adapter.infos.get(parent.position).setPraised(1);
		parent.adapter.infos.get(parent.position).setPraise(parent.adapter.infos.get(parent.position).getPraise()+1);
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
