/*
 * Forwards bottom-bar visibility changes from the pager to the fragment on the current page: page
 * 0 sets latestFragment's header visibility, page 1 animates hotFragment's header, and other pages
 * are ignored.
 */
package cn.qualelor.cartoon.ui.comment;

import com.viewpagerindicator.TouchViewPager;

class CartoonAllCommentPageScrollListener implements TouchViewPager.OnBottomBarVisibilityListener {
	final CartoonAllCommentActivity activity;

	CartoonAllCommentPageScrollListener(CartoonAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBottomBarVisibilityChanged(Boolean state) {
		if (activity.viewPager.getCurrentItem() == 0) {
			if (activity.latestFragment != null) {
				activity.latestFragment.setHeaderVisible(state.booleanValue());
			}
		} else if (activity.viewPager.getCurrentItem() == 1) {
			if (activity.hotFragment != null) {
				activity.hotFragment.animateHeader(state.booleanValue());
			}
		}
	}
}
