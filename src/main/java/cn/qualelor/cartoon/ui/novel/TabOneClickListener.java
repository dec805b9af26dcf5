package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/**
 * Handles click events on the second tab (index 1).
 */
class TabOneClickListener implements View.OnClickListener {

	final NovelDetailActivity activity;

	TabOneClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The second argument is passed as true for every tab click.
		activity.applyTabSelection(1, true);
	}
}
