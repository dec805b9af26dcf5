/*
 * Raw-response listener that discards the body, so the request's answer changes nothing in the
 * activity.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyStringCallback implements ApiRequest.OnRawResponseListener {

	private final TiaomanReadActivity activity;

	EmptyStringCallback(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRawResponse(String response) {
	}
}
