/*
 * Submits the author-list comment when the keyboard's editor action fires, and consumes every
 * action it receives.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * BookAuthorCommentListActivity组件
 */
class BookAuthorEditorActionListener implements TextView.OnEditorActionListener {
	final BookAuthorCommentListActivity activity;

	BookAuthorEditorActionListener(BookAuthorCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A hardware Enter arrives as both a down and an up event; only the up submits, so one
		// press posts once. A null event comes from an IME action button and submits directly.
		if (event != null) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
				activity.submitComment();
			}
		} else {
			activity.submitComment();
		}
		return true;
	}
}
