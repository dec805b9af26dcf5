/*
 * Click handler that reloads comments through the activity starting from 0 and then hides the
 * check-all layout.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class CardCommentHideListener implements View.OnClickListener {
	final CardCommentDetailActivity activity;

	CardCommentHideListener(CardCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		activity.loadComments(0, 1, false);
		activity.checkAllLayout.setVisibility(View.GONE);
	}
}
