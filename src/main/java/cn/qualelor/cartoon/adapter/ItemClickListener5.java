/*
 * Forwards a tap on a post row to the adapter's item action listener with the row position and
 * post, but only when a listener exists and showFollow is false.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class ItemClickListener5 implements View.OnClickListener {
	final CircleDetailPostAdapter2 adapter;
	final int position;
	final CircleDetailPostInfo info;
	ItemClickListener5(CircleDetailPostAdapter2 adapter, int position, CircleDetailPostInfo info){
		this.adapter=adapter;
		this.position = position;
		this.info = info;
	}

	public void onClick(View v) {
		if (adapter.itemActionListener != null && !adapter.showFollow) {
			adapter.itemActionListener.onItemAction(position, info);
			adapter.showFollow = false;
		}
	}
}
