/*
 * Handles a click by calling the activity's startOrPauseAll with false; the refresh listener calls
 * the same method with true.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

class DownloadDetailsEditListener implements View.OnClickListener {
	private final DownloadDetailsActivity activity;

	DownloadDetailsEditListener(DownloadDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startOrPauseAll(false);
	}
}
