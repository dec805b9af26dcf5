/*
 * Leaves edit mode on the download details screen: drops every selected id, clears the
 * all-selected flag, swaps the done text back for the delete icon, then has the activity redraw
 * its edit state.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

/** 取消编辑按钮 */
class DownloadDetailsClearListener implements View.OnClickListener {
	private final DownloadDetailsActivity activity;

	DownloadDetailsClearListener(DownloadDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedIds.clear();
		activity.allSelected = false;
		activity.deleteIcon.setVisibility(View.VISIBLE);
		activity.completeText.setVisibility(View.GONE);
		activity.editMode = false;
		activity.refreshEditState();
	}
}
