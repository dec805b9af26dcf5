package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;

/**
 * Click handler on a post's follow control. When AppUtils.checkLogin passes for the adapter
 * context, it calls showCommentDialog with the author's user id, the row holder and the position.
 */
class FollowClickListener2 implements View.OnClickListener {
	final CircleDetailPostInfo info;
	final CirclePostAdapter owner;
	final CirclePostAdapter.PostViewHolder holder;
	final int position;

	FollowClickListener2(CirclePostAdapter owner, CircleDetailPostInfo info, CirclePostAdapter.PostViewHolder holder, int index) {
		this.owner = owner;
		this.info = info;
		this.holder = holder;
		position = index;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.checkLogin(owner.context)) {
			owner.showCommentDialog(info.getUserid(), holder, position);
		}
	}
}
