/*
 * Receives download-queue events for the details screen and keeps its list, select-all text and
 * action buttons in step. Most events just refresh the buttons or the text; selection and addition
 * events first reload the tasks from the activity. A task's move in the queue drives a system
 * progress notification.
 */
package cn.qualelor.cartoon.ui.download;

import android.content.Intent;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.NotificationHelper;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;

/** 下载任务变化回调 - 更新 UI、更新通知 */
class DownloadDetailsTaskCallback implements CartoonDownloadData.DownloadListener {
	private final DownloadDetailsActivity activity;

	DownloadDetailsTaskCallback(DownloadDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStateChanged(int taskId, int groupId, DownloadGroup group, DownloadTask task) {
		activity.updateActionButtons();
	}

	@Override
	public void onTaskUpdated(int taskId, int groupId, long downloadedBytes, DownloadTask task, int progress) {
		if (activity.listAdapter != null) {
			activity.listAdapter.notifyDataSetChanged();
		}
		activity.updateActionButtons();
	}

	@Override
	public void onTaskSelected(int taskId, int groupId, DownloadGroup group, DownloadTask task, boolean selected, int progress) {
		// loadTasks runs before the adapter is notified so the redraw sees the reloaded list.
		activity.loadTasks();
		if (activity.listAdapter != null) {
			activity.listAdapter.notifyDataSetChanged();
		}
		activity.updateSelectAllText();
		activity.updateActionButtons();
	}

	@Override
	public void onTaskRefreshed(int taskId, int groupId, DownloadGroup group, DownloadTask task, ChapterLoader loader) {
		activity.updateSelectAllText();
		activity.updateActionButtons();
	}

	@Override
	public void onTaskResumed(int taskId, int groupId, DownloadGroup group, DownloadTask task, int progress) {
		activity.updateSelectAllText();
		activity.updateActionButtons();
	}

	@Override
	public void onTaskAdded(int taskId, int groupId, CartoonBookChapterInfo chapter, ChapterLoader loader, DownloadTask task) {
		activity.loadTasks();
		activity.updateSelectAllText();
	}

	/**
	 * Default-state changes are ignored by this screen.
	 */
	@Override
	public void onDefaultChanged(int status, DownloadTask task) {
	}

	@Override
	public void onTaskMoved(DownloadTask task, int queuePosition) {
		// Position 1 shows a new progress notification keyed by the task's priority value, with an
		// intent that reopens this details screen carrying that value as "id"; positions above 1
		// only update that notification's text with an extra suffix; 0 or negative positions do
		// nothing.
		if (queuePosition == 1) {
			String title = activity.getResources().getString(R.string.down_loading) + " " + task.getLocalPath();
			Intent intent = new Intent(activity, DownloadDetailsActivity.class);
			intent.putExtra("id", task.getPriority());
			NotificationHelper.showProgressNotification(activity, task.getPriority(), title, title, 100, 0, true, intent);
		} else if (queuePosition > 1) {
			String s0 = activity.getResources().getString(R.string.down_loading) + " " + task.getLocalPath();
			String s1 = s0 + " " + activity.getResources().getString(R.string.etc);
			NotificationHelper.updateProgress(task.getPriority(), s1, 0L, 0L, 3);
		}
	}
}
