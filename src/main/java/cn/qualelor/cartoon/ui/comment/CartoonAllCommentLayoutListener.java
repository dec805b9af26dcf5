/*
 * On every global layout, compares the window root view's height with rootView's height and passes
 * true to handleEmptyState when the difference exceeds 100 pixels, e.g. 1920 minus 1200 is 720.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.ViewTreeObserver;

class CartoonAllCommentLayoutListener
		implements
			ViewTreeObserver.OnGlobalLayoutListener {
	final CartoonAllCommentActivity activity;

	CartoonAllCommentLayoutListener(CartoonAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		int heightDiff = activity.rootView.getRootView().getHeight() - activity.rootView.getHeight();

		if (heightDiff > 100) {
			CommentListFragment.handleEmptyState(true);
		} else {
			CommentListFragment.handleEmptyState(false);
		}
	}

}
