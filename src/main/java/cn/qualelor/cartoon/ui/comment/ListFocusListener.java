/*
 * When the watched view gains focus, records in hasMore whether the share row was visible, so the
 * layout listener keeps it shown. It then hides the emoji panel and resets the emoji button icon.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;

class ListFocusListener implements View.OnFocusChangeListener {

	final BookCommentListActivity activity;

	ListFocusListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (activity.shareLayout.getVisibility() == View.VISIBLE) {
				activity.hasMore = true;
			} else {
				activity.hasMore = false;
			}
			activity.emoticonKeyboard.setVisibility(View.GONE);
			activity.emojiButton.setImageResource(R.drawable.icon_all_face);
		}
	}
}
