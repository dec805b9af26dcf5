package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/**
 * Handles click events on the first tab (index 0).
 */
class TabZeroClickListener implements View.OnClickListener {

	final NovelDetailActivity activity;

	TabZeroClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The second argument is passed as true for every tab click.
		activity.applyTabSelection(0, true);
	}
}
