/*
 * Opens the offline screen's delete dialog on click, but only when at least one item is selected;
 * an empty selection ignores the tap.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

class OfflineDeleteListener implements View.OnClickListener {
	private final OffLineDownLoadActivity activity;

	OfflineDeleteListener(OffLineDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedItems.size() > 0) {
			activity.showDeleteDialog();
		}
	}
}
