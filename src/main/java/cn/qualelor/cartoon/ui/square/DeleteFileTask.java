/*
 * Deletes the publishPath tree of the activity on a background thread through
 * EditorStorage.deleteRecursively, then returns true without checking what the deletion did.
 */
package cn.qualelor.cartoon.ui.square;

import android.os.AsyncTask;

import cn.qualelor.cartoon.editor.EditorStorage;

import java.io.File;

class DeleteFileTask extends
		AsyncTask<Void, Void, Boolean> {
	final EditorCompleteActivity activity;
	DeleteFileTask(EditorCompleteActivity activity){
		this.activity=activity;
	}
	

	@Override
	protected Boolean doInBackground(Void... params) {
		File delFile = new File(activity.publishPath);
		EditorStorage.deleteRecursively(delFile);
		return true;
	}
}
