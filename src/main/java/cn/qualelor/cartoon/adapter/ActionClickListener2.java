/*
 * Forwards a tap on a post row to the adapter's praise toggle, handing it the post captured at
 * bind time and the praiseNum view of that row's holder.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class ActionClickListener2 implements View.OnClickListener {
	final CircleDetailPostAdapter2 adapter;
	final CircleDetailPostInfo info;
	final CircleDetailPostAdapter2.PostViewHolder holder;
	ActionClickListener2(CircleDetailPostAdapter2 adapter, CircleDetailPostInfo info, CircleDetailPostAdapter2.PostViewHolder holder) {
		this.adapter=adapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		adapter.togglePraise(info, holder.praiseNum, holder.praiseNum);
	}
}
