/*
 * Calls the activity's selectTab with tab 1 and true on each click; the all-sort listener passes
 * tab 0.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class CartoonAllCommentSortHotClickListener implements View.OnClickListener {
	final CartoonAllCommentActivity activity;

	CartoonAllCommentSortHotClickListener(CartoonAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(1, true);
	}
}
