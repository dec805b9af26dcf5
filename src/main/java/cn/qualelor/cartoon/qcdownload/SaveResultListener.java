/*
 * When a non-null response arrives, sets the activity's result to OK, saves the book to the local
 * collection with the activity's book fields and user id, then calls toggleDownload.
 */
package cn.qualelor.cartoon.qcdownload;

import android.app.Activity;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.http.ApiRequest;

class SaveResultListener implements ApiRequest.OnSuccessListener {
	final QcDownloadActivity activity;

	SaveResultListener(QcDownloadActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onSuccess(Object response) {
		if (response != null) {
			activity.setResult(Activity.RESULT_OK);
			AppContext appcontext = activity.appContext;
			appcontext.getApiClient().saveQcNovelCollect(activity.bookId,
					activity.appContext.getUserId(), activity.bookName,activity.bookThumb);
			activity.toggleDownload();
		}
	}

}
