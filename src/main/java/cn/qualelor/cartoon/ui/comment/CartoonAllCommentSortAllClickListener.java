/*
 * Calls the activity's selectTab with tab 0 and true on each click; the hot-sort listener passes
 * tab 1.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class CartoonAllCommentSortAllClickListener implements View.OnClickListener {
	final CartoonAllCommentActivity activity;

	CartoonAllCommentSortAllClickListener(CartoonAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(0, true);
	}
}
