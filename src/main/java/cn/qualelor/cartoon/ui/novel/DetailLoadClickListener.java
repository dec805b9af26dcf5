/*
 * Routes a click from whatever view it is attached to into the activity's author-comments screen,
 * without reading the view.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/**
 * Click listener that invokes {@link NovelDetailActivity#openAuthorComments()}.
 */
class DetailLoadClickListener implements View.OnClickListener {

	final NovelDetailActivity activity;

	DetailLoadClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openAuthorComments();
	}
}
