/*
 * Routes taps from the download list adapter. In edit mode, a row tap or its delete button toggles
 * that task's id in the activity's selectedIds and refreshes the select-all text. Outside edit
 * mode, a finished task opens a reader and an unfinished one goes to the activity's onTaskClick.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

import cn.qualelor.cartoon.adapter.DownloadListAdapter;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;

/** 列表项点击/删除按钮回调 */
class DownloadDetailsItemListener implements DownloadListAdapter.DownloadItemListener {
	private final DownloadDetailsActivity activity;

	DownloadDetailsItemListener(DownloadDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, boolean isPosition, int position) {
		if (activity.editMode) {
			int taskId = activity.taskList.get(position).getTaskId();
			// A get result of 0 is read as not selected, and a selected id is stored with the
			// marker value 100.
			if (activity.selectedIds.get(taskId) == 0) {
				activity.selectedIds.put(taskId, 100);
			} else {
				activity.selectedIds.delete(taskId);
			}
			if (activity.listAdapter != null) {
				activity.listAdapter.notifyDataSetChanged();
			}
			activity.updateSelectAllText();
		} else {
			DownloadTask task = activity.taskList.get(position);
			if (task.isComplete()) {
				System.out.println("---id----------" + task.getRetryCount());
				// viewType 0 opens ImagePagerActivity; any other value opens TiaomanReadActivity,
				// which also takes an isLast flag.
				if (activity.viewType == 0) {
					ImagePagerActivity.startFromIds(task.getPriority(), task.getTaskId(),
							task.getRetryCount(), activity, task.getLocalPath(),
							task.getCoverPath(), null, true);
				} else {
					// isLast is true when the task's retry count equals the chapter list size,
					// e.g. count 12 with 12 chapters; with no chapter list it is false.
					boolean isLast = activity.chapterList != null
							&& activity.taskList.get(position).getRetryCount() == activity.chapterList.size();
					TiaomanReadActivity.start(task.getPriority(), task.getTaskId(),
							task.getRetryCount(), isLast, activity, task.getLocalPath(),
							task.getCoverPath(), null, true);
				}
			} else {
				activity.onTaskClick(task);
			}
		}
	}

	/**
	 * Outside edit mode the delete button does nothing; in edit mode it toggles selection like a
	 * row tap but redraws only its own row.
	 */
	@Override
	public void onDeleteClick(DownloadTask task, int position) {
		if (activity.editMode) {
			int taskId = task.getTaskId();
			if (activity.selectedIds.get(taskId) == 0) {
				activity.selectedIds.put(taskId, 100);
			} else {
				activity.selectedIds.delete(taskId);
			}
			activity.listAdapter.notifyItemChanged(position);
			activity.updateSelectAllText();
		}
	}

	/**
	 * Unlike the other callbacks this runs both in and out of edit mode, handing the task to the
	 * activity and redrawing just that row.
	 */
	@Override
	public void onPauseWaitClick(DownloadTask task, int position) {
		activity.onTaskClick(task);
		activity.listAdapter.notifyItemChanged(position);
	}
}
