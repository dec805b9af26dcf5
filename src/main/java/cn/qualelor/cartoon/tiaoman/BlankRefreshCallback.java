/*
 * Finish listener for a request made by the reading activity; onFinish is empty, so completion
 * triggers nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class BlankRefreshCallback implements ApiRequest.OnFinishListener {

	private final TiaomanReadActivity activity;

	BlankRefreshCallback(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}
}
