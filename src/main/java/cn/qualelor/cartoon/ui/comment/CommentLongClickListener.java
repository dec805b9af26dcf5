/*
 * Long-pressing the view shows a copy popup anchored to it. The popup is created on first use and
 * then reused. Choosing copy copies the current comment's text.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentLongClickListener implements View.OnLongClickListener {

	final BookCommentDetailsActivity activity;

	CommentLongClickListener(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		if (activity.copyPopupWindow == null) {
			activity.copyPopupWindow = new CopyPopupWindow(activity.mThis);
		}
		if (activity.copyPopupWindow != null) {
			activity.copyPopupWindow.showAtAnchor(v, activity.mThis);
			activity.copyPopupWindow.setCopyListener(new CopyClickListener(this));
		}
		// Returning true marks the long press as consumed, so no click is performed after it.
		return true;
	}
}
