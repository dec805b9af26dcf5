/*
 * Prompt listener that clears CollectManager2.isMergePending however the prompt ends, and on
 * confirm starts a SyncRecordsTask over the collected entries.
 */
package cn.qualelor.cartoon.ui.collect;

import android.app.Activity;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.request.SyncRecordsTask;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.util.List;

final class ConfirmDeleteListener implements PromptDialog.OnPromptListener {

	final AppContext appContext;
	final Activity activity;
	/**
	 * type and listener are kept unchanged from construction and handed to SyncRecordsTask on
	 * confirm.
	 */
	final int type;
	final SyncRecordsTask.OnSyncListener listener;

	ConfirmDeleteListener(AppContext appContext, Activity activity, int type,
			SyncRecordsTask.OnSyncListener listener) {
		this.appContext = appContext;
		this.activity = activity;
		this.type = type;
		this.listener = listener;
	}

	@Override
	public void createDialog(PromptDialog promptdialog) {

	}

	@Override
	public void confirm(PromptDialog promptdialog) {
		CollectManager2.isMergePending = false;
		// queryCollects with 0 and -1 supplies the batch; the flag is already false before the
		// query runs, so it stays false while the task works.
		List<BookCacheEntry> bookcacheentrys = CollectManager2
				.queryCollects(appContext, 0, -1);
		// A null result starts no batch task. An empty list is still handed to SyncRecordsTask.
		if (bookcacheentrys != null)
			(new SyncRecordsTask(activity, bookcacheentrys, type, listener)).start2();
	}

	@Override
	public void cancel(PromptDialog promptdialog) {
		// Cancel and dismiss only clear the flag; no sync starts from them.
		CollectManager2.isMergePending = false;
	}

	@Override
	public void dismiss(PromptDialog promptdialog) {
		CollectManager2.isMergePending = false;
	}
}
