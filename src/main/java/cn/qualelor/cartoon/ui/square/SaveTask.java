/*
 * Saves the draft off the main thread behind a saving dialog. Afterward it reports success, marks
 * the editor unchanged, clears the main frame, and finishes the activity when finishOnSave was
 * set.
 */
package cn.qualelor.cartoon.ui.square;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.qualelor.cartoon.widget.LoadingDialog;

class SaveTask extends AsyncTask<Void, Integer, Boolean> {

	final EditorMainActivity activity;
	final boolean finishOnSave;

	SaveTask(EditorMainActivity activity, boolean finishOnSave) {
		this.activity = activity;
		this.finishOnSave = finishOnSave;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created once and reused by later saves.
		if (activity.savingDialog == null) {
			activity.savingDialog = new LoadingDialog(activity, true);
		}
		activity.savingDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		activity.saveDraft();

		if (finishOnSave) {
			activity.clearDraftFiles();
		}
		// The result is true unconditionally, and onPostExecute does not read it.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		activity.savingDialog.dismiss();

		Toast.makeText(activity, "保存成功！", Toast.LENGTH_LONG).show();

		activity.isUnchanged = true;
		activity.shouldDeleteDraft = true;

		activity.mainFrame.removeAllViews();

		if (finishOnSave) {
			activity.finish();
		}

	}

}
