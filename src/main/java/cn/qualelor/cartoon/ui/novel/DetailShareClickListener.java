/*
 * The tapped view is ignored, and since openChapterAtPosition takes no argument, any position it
 * opens comes from the activity.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/**
 * Click listener that invokes
 * {@link NovelDetailActivity#openChapterAtPosition()}.
 */
class DetailShareClickListener implements View.OnClickListener {

	final NovelDetailActivity activity;

	DetailShareClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openChapterAtPosition();
	}
}
