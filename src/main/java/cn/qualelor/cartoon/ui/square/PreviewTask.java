/*
 * Exports the pages on a background thread, then wraps the Boolean result in a Message and hands
 * it to the UI handler on the main thread.
 */
package cn.qualelor.cartoon.ui.square;

import android.os.AsyncTask;
import android.os.Message;

class PreviewTask extends AsyncTask<Void, Void, Boolean> {

	final EditorMainActivity activity;

	PreviewTask(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return activity.exportPagesToFiles();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Message msg = Message.obtain();
		msg.obj = result;
		// handleMessage is called directly, so the result is processed at once instead of being
		// queued.
		activity.uiHandler.handleMessage(msg);
	}

}
