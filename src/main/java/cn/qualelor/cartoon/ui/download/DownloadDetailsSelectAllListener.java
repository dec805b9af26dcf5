/*
 * Toggles selection of every task on the details screen: when not all are selected, it fills
 * selectedIds with each task's id (marker 100) and sets allSelected; otherwise it clears both.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

import cn.qualelor.cartoon.model.DownloadTask;

/** 全选/取消全选按钮 */
class DownloadDetailsSelectAllListener implements View.OnClickListener {
	private final DownloadDetailsActivity activity;

	DownloadDetailsSelectAllListener(DownloadDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null taskList falls to the else branch, so the tap then only clears the selection.
		if (!activity.allSelected && activity.taskList != null) {
			activity.selectedIds.clear();
			for (int i = 0; i < activity.taskList.size(); i++) {
				DownloadTask task = activity.taskList.get(i);
				activity.selectedIds.put(task.getTaskId(), 100);
			}
			activity.allSelected = true;
			activity.listAdapter.notifyDataSetChanged();
			activity.updateSelectAllText();
		} else {
			activity.listAdapter.notifyDataSetChanged();
			activity.selectedIds.clear();
			activity.allSelected = false;
			activity.updateSelectAllText();
		}
	}
}
