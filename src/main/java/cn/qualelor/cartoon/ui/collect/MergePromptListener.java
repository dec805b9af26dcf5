/*
 * Answers the prompt opened by CollectManager.showMergePrompt; while that prompt's flag stays set,
 * loadCollectsWithSync skips the full collect fetch.
 */
package cn.qualelor.cartoon.ui.collect;

import android.app.Activity;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.request.SyncRecordsTask;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.util.List;

/**
 * Resets mergePromptShowing on cancel or dismiss; confirm leaves it set, and uploads this device's
 * collects to userId, telling listener.
 */
final class MergePromptListener implements PromptDialog.OnPromptListener {
	final Activity activity;
	final int userId;
	final SyncRecordsTask.OnSyncListener listener;

	MergePromptListener(Activity activity, int userId, SyncRecordsTask.OnSyncListener listener) {
		this.activity = activity;
		this.userId = userId;
		this.listener = listener;
	}

	@Override
	public void confirm(PromptDialog dialog) {
		// User id 0 is the same id showMergePrompt counts collects for; if the query returns null,
		// no upload starts and nothing is reported to listener.
		List<BookCacheEntry> entries = CollectManager2.queryCollects(AppUtils.getAppContext(activity), 0, -1);
		if (entries != null) {
			new SyncRecordsTask(activity, entries, userId, listener).start2();
		}
	}

	@Override
	public void cancel(PromptDialog dialog) {
		CollectManager.mergePromptShowing = false;
	}
	
	@Override
	public void dismiss(PromptDialog dialog) {
		CollectManager.mergePromptShowing = false;
	}

	@Override
	public void createDialog(PromptDialog dialog) {
		
	}
}
