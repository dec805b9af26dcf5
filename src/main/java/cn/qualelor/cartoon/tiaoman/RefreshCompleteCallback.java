package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Dismisses the loading dialog and completes the pull-up refresh
 * when the request finishes.
 */
class RefreshCompleteCallback implements ApiRequest.OnFinishListener {

	private final ChapterCommentFragment3 dialogHolder;

	RefreshCompleteCallback(ChapterCommentFragment3 dialogHolder) {
		this.dialogHolder = dialogHolder;
	}

	@Override
	public void onFinish() {
		// The dialog may not have been created, so it is null-checked; the pull-up refresh is
		// completed whether or not there is one.
		if (dialogHolder.loadingDialog != null) {
			dialogHolder.loadingDialog.dismiss();
		}
		dialogHolder.refreshListView.onPullUpRefreshComplete();
	}
}
