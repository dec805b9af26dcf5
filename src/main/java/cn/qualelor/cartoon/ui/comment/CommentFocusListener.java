/*
 * When the watched view gains focus, hides the emoji panel and sets the emoji button back to its
 * face icon; losing focus changes nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;

class CommentFocusListener implements View.OnFocusChangeListener {

	final BookCommentDetailsActivity activity;

	CommentFocusListener(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.emoticonKeyboard.setVisibility(View.GONE);
			activity.emojiButton.setImageResource(R.drawable.icon_all_face);
		}
	}
}
