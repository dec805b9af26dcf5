/*
 * Error callback for an ApiRequest tied to a QcDownloadActivity; onError ignores the Result.
 */
package cn.qualelor.cartoon.qcdownload;

import cn.qualelor.cartoon.http.ApiRequest;
import com.d.a.a.core.Result;

class ErrorResultListener implements ApiRequest.OnErrorListener {
	final QcDownloadActivity activity;

	ErrorResultListener(QcDownloadActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onError(Result error) {
	}

}
