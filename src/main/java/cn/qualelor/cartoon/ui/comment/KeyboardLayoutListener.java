/*
 * Guesses whether the soft keyboard is open from the height gap between the window's root view and
 * the activity's root view, and shows or hides the share row to match.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BookCommentListActivity activity;

	KeyboardLayoutListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		int heightDiff = activity.rootView.getRootView().getHeight() - activity.rootView.getHeight();
		// A gap over 100 pixels counts as the keyboard being open. Otherwise the row stays while
		// the emoji panel is visible or hasMore is set; if neither holds, it hides and all three
		// share boxes are unchecked.
		if (heightDiff > 100) {
			activity.shareLayout.setVisibility(View.VISIBLE);
			activity.hasMore = false;
		} else {
			if (activity.emoticonKeyboard.getVisibility() == View.VISIBLE) {
				activity.shareLayout.setVisibility(View.VISIBLE);
			} else {
				if (!activity.hasMore) {
					activity.shareLayout.setVisibility(View.GONE);
					activity.qqCheckBox.setChecked(false);
					activity.wxCheckBox.setChecked(false);
					activity.weiboCheckBox.setChecked(false);
				}
			}
		}
	}
}
