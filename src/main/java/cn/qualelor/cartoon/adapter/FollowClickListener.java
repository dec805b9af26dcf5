/*
 * Handles a follow tap on a post row: when AppUtils.checkLogin passes, it calls
 * adapter.openMediaPicker with the post's user id plus the row's holder and position; otherwise
 * nothing further happens here.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;

class FollowClickListener implements View.OnClickListener {
	final CircleDetailPostAdapter2 adapter;
	final CircleDetailPostInfo info;
	final CircleDetailPostAdapter2.PostViewHolder holder;
	final int position;
	FollowClickListener(CircleDetailPostAdapter2 adapter, CircleDetailPostInfo info, CircleDetailPostAdapter2.PostViewHolder holder, int position) {
		this.adapter=adapter;
		this.info = info;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		if(AppUtils.checkLogin(adapter.context)){
			adapter.openMediaPicker(info.getUserid(), holder, position);
		}
	}
}
