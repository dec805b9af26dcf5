package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Error listener that resets the collection toggle UI to the activity's
 * current collected state.
 */
class DetailPullRefreshListener2 implements ApiRequest.OnErrorListener {

	final NovelDetailActivity activity;

	DetailPullRefreshListener2(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(com.d.a.a.core.Result result) {
		// Restores the toggle to the stored collected flag.
		activity.setCollectedState(activity.collected);
	}
}
