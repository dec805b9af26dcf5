/*
 * Routes a click from whatever view it is attached to into the activity's all-comments screen,
 * without reading the view.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/**
 * Click listener that invokes {@link NovelDetailActivity#openAllComments()}.
 */
class DetailRetryClickListener implements View.OnClickListener {

	final NovelDetailActivity activity;

	DetailRetryClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openAllComments();
	}
}
