/*
 * Handles the back button on the comment detail screen by letting the activity set its result data
 * first and only then finishing it through AppUtils, so the result is in place before the screen
 * closes.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class CardCommentBackListener implements View.OnClickListener {
	final CardCommentDetailActivity activity;

	CardCommentBackListener(CardCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		activity.setResultData();
		AppUtils.finishActivity(activity);
	}
}
