/*
 * Updates a circle post row after its request succeeds: it sets the post's user_concern to 1,
 * marks the concern layout as selected with the text "已关注", and asks the report presenter to fade
 * that layout out at the row's position. The error, exception and finish callbacks do nothing, so
 * a failed request leaves the row as it was.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class FollowCallback implements BaseRequestTask.RequestCallback {
	final CircleDetailPostAdapter2 adapter;
	final int position;
	final CircleDetailPostAdapter2.PostViewHolder holder;
	FollowCallback(CircleDetailPostAdapter2 adapter, int position, CircleDetailPostAdapter2.PostViewHolder holder) {
		this.adapter=adapter;
		this.position = position;
		this.holder = holder;
	}
	@Override
	public void onSuccess(Object t, Map<String, Object> map,
			Map<String, File> map2) {
		// The post is read again from adapter.posts by the captured position, so the list must
		// still hold it at that index when the response arrives.
		CircleDetailPostInfo info=adapter.posts.get(position);	
		(info).setUser_concern(1);
		holder.concernLayout.setSelected(true);
		holder.concernText.setText("已关注");
		adapter.reportPresenter.fadeOutAt(holder.concernLayout, position);
	}
	@Override
	public void onError(ApiError error,
			Map<String, Object> map, Map<String, File> map2) {
	}
	@Override
	public void onException(ApiException exception, Map<String, Object> map,
			Map<String, File> map2) {
	}
	@Override
	public void onFinish() {		
	}
}
