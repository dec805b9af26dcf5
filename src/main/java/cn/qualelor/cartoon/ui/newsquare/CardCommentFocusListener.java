/*
 * Copies the chat input's focus state onto the activity's isEditing flag, which is true while the
 * field is focused and false once focus leaves it.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class CardCommentFocusListener implements View.OnFocusChangeListener {
	final CardCommentDetailActivity activity;

	CardCommentFocusListener(CardCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
            activity.isEditing = false;
		}else{
            activity.isEditing = true;
        }
	}
}
