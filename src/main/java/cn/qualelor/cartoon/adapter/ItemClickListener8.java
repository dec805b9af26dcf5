package cn.qualelor.cartoon.adapter;

import android.view.View;

/**
 * Click handler that forwards a row position to CommentAdapter7's itemListener, and does nothing
 * while no listener is set.
 */
class ItemClickListener8 implements View.OnClickListener {
	final CommentAdapter7 owner;
	final int position;

	ItemClickListener8(CommentAdapter7 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.itemListener != null) {
			owner.itemListener.onItemClick(position);
		}
	}
}
