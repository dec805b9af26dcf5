/*
 * Forwards any click on the attached view to the activity's collect toggle; the clicked view
 * itself is never read.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/**
 * Click listener that invokes {@link NovelDetailActivity#toggleCollect()}.
 */
class DetailBackClickListener implements View.OnClickListener {

	final NovelDetailActivity activity;

	DetailBackClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.toggleCollect();
	}
}
