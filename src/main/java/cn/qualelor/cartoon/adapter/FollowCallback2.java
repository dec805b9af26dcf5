/*
 * Request callback for following a post's author in CirclePostAdapter. Only success is handled:
 * the post's info is marked as followed, the row's follow button switches to its selected 已关注
 * state, and the button is handed to the presenter's fadeOutAt. Exception, error and finish do
 * nothing, so a failed request leaves the button unchanged.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class FollowCallback2 implements BaseRequestTask.RequestCallback {

	final int position;
	final CirclePostAdapter.PostViewHolder holder;
	final CirclePostAdapter owner;

	FollowCallback2(CirclePostAdapter owner, int position, CirclePostAdapter.PostViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onException(ApiException e, Map<String, Object> params, Map<String, File> files) {

	}

	@Override
	public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {

		// 获得关注
		final CircleDetailPostInfo info = owner.postList.get(position);
		info.setUser_concern(1);
		holder.concernLayout.setSelected(true);
		holder.concernText.setText("已关注");
		owner.presenter.fadeOutAt(holder.concernLayout, position);

	}

	@Override
	public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {

	}

	@Override
	public void onFinish() {
	}

}
