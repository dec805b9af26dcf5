/*
 * Handles the exit prompt of EditorCompleteActivity. Confirm sets RESULT_OK, saves the drafts both
 * synchronously and asynchronously, then finishes the activity.
 */
package cn.qualelor.cartoon.ui.square;

import android.app.Activity;

import cn.qualelor.cartoon.widget.PromptDialog;

class ExitPromptListener implements PromptDialog.OnPromptListener {
	EditorCompleteActivity activity;
	Boolean dismissed;
	ExitPromptListener(EditorCompleteActivity activity){
		this.activity=activity;
		dismissed=false;
	}
	@Override
	public void createDialog(PromptDialog dialog) {
	}

	@Override
	public void dismiss(PromptDialog dialog) {
		dismissed=true;
	}

	@Override
	public void confirm(PromptDialog dialog) {
		activity.setResult(Activity.RESULT_OK);
		activity.saveDrafts();
		activity.saveDraftAsync();
		activity.finish();
	}

	@Override
	public void cancel(PromptDialog dialog) {
		// A cancel that comes right after dismiss only clears the flag, so the activity stays
		// open. A cancel on its own saves the draft and finishes.
		if (!dismissed){
			activity.saveDraftAsync();
			activity.finish();
		}
		dismissed=false;
	}
}
