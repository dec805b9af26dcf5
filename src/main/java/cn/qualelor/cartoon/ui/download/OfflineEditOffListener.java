/*
 * Leaves edit mode on the offline screen: it shows the edit icon, hides the done text and sets
 * pendingRefresh to false before passing it to setEditMode. The selection is kept; only entering
 * edit mode clears it.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

class OfflineEditOffListener implements View.OnClickListener {
	private final OffLineDownLoadActivity activity;

	OfflineEditOffListener(OffLineDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editIcon.setVisibility(View.VISIBLE);
		activity.completeText.setVisibility(View.GONE);
		activity.pendingRefresh = false;
		activity.setEditMode(activity.pendingRefresh);
	}
}
