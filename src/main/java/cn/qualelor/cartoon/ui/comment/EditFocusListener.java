/*
 * When the comment input gains focus, records in shareAreaFocused whether the share row is already
 * showing, then closes the emoji panel and resets its icon; losing focus changes nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;

class EditFocusListener implements View.OnFocusChangeListener {
	final BookCommentFragment commentFragment;
	
	EditFocusListener(BookCommentFragment blcf) {
		this.commentFragment = blcf;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (commentFragment.shareLayout.getVisibility() == View.VISIBLE) {
				commentFragment.shareAreaFocused = true;
				
			} else {
				commentFragment.shareAreaFocused = false;
			}
			commentFragment.emoticonKeyboard.setVisibility(View.GONE);
			commentFragment.emojiButton.setImageResource(R.drawable.icon_all_face);
		}
	}
}
