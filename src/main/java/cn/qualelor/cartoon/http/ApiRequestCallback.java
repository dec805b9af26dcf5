/*
 * Adapts the HTTP framework's response handler to one ApiRequest, passing body parsing and each
 * outcome back to that request's methods.
 */
package cn.qualelor.cartoon.http;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class ApiRequestCallback extends JsonResponseHandler {

	final ApiRequest request;

	ApiRequestCallback(ApiRequest apiRequest) {
		request = apiRequest;
	}

	@Override
	public void onStart(RequestData request) {

	}

	@Override
	protected Result parseBody(String response, Result result) throws Exception {

		return request.parseResponse(response, result);
	}

	@Override
	public void onResult(Object object, RequestData requestData) {

		request.deliverSuccess(object);
	}

	/**
	 * This outcome goes to handleError, so any message is toasted under toastLevel 0 and the error
	 * listener is called.
	 */
	@Override
	public void onSuccess(Result result, RequestData requestData) {

		request.handleError(result);
	}

	@Override
	public void onFailure(Result result, RequestData requestData) {
		// 加载失败

		request.handleFailure(result);
	}

	/**
	 * Dismisses the request's loading dialog and calls its finish listener.
	 */
	@Override
	public void onCacheFlag(boolean enabled, RequestData requestData) {

		request.onFinish();
	}

}
