/*
 * Prepares the editor's image list for EditorMainActivity off the UI thread. It shows the loading
 * animation first, builds the paths according to editType, and then on the UI thread stores any
 * non-empty result and calls loadEditPages before it hides the animation.
 */
package cn.qualelor.cartoon.ui.square;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.qualelor.cartoon.editor.EditorStorage;

import java.util.ArrayList;
import java.util.List;

class LoadImagePathsTask extends
		AsyncTask<Void, Void, List<String>> {
	
	LoadImagePathsTask(EditorMainActivity activity) {
		this.activity=activity;
	}
	final EditorMainActivity activity;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoadingAnim();
	}

	@Override
	protected List<String> doInBackground(Void... params) {
		return loadImagePaths(params);
	}

	protected void onPostExecute(List<String> result) {
		applyImagePaths(result);
	}

	protected List<String> loadImagePaths(Void... params) {
		List<String> result = new ArrayList<String>();
		// MODE_NEW and MODE_DRAFT download each path, with sourceUrl put in front when it is set.
		if (activity.editType == EditorMainActivity.MODE_NEW || activity.editType == EditorMainActivity.MODE_DRAFT) {
			if (activity.imagePaths != null) {
				for (String path : activity.imagePaths) {
					String newPath = EditorStorage.downloadImage((TextUtils.isEmpty(activity.sourceUrl)? "" : activity.sourceUrl)
							+ path);
					// A download that returns an empty path is dropped, so the result can be
					// shorter than imagePaths.
					if (!TextUtils.isEmpty(newPath))
						result.add(newPath);
				}
			}
		} else if (activity.editType == EditorMainActivity.MODE_IMAGES) {
			// MODE_IMAGES writes the draft paths onto the activity from the background thread and
			// returns an empty list, so applyImagePaths keeps them.
			activity.imagePaths = activity.draftApi.getDraftBitmapPaths(activity.draftKey);
		}
		return result;
	}

	protected void applyImagePaths(List<String> result) {
		// An empty result leaves imagePaths untouched. For example, if every download fails, the
		// original list stays.
		if (result != null && result.size() > 0) {
			activity.imagePaths = result;
		}

		activity.loadEditPages();
		activity.hideLoadingAnim();
	}
}
