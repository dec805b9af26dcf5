/*
 * Routes a click from whatever view it is attached to into the activity's more-list screen,
 * without reading the view.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/**
 * Click listener that delegates to {@link NovelDetailActivity#openMoreList()}.
 */
class DetailRefreshClickListener implements View.OnClickListener {

	final NovelDetailActivity activity;

	DetailRefreshClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openMoreList();
	}
}
