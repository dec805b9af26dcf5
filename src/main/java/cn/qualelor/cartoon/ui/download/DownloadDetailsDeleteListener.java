/*
 * Opens the activity's delete confirmation dialog on click, but only when at least one task id is
 * selected; otherwise the tap is ignored.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

/** 删除选中任务按钮 */
class DownloadDetailsDeleteListener implements View.OnClickListener {
	private final DownloadDetailsActivity activity;

	DownloadDetailsDeleteListener(DownloadDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedIds.size() > 0) {
			activity.showDeleteDialog();
		}
	}
}
