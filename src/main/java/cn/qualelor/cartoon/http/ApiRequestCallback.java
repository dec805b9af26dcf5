package cn.qualelor.cartoon.http;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

/**
 * Forwards JsonResponseHandler callbacks to an ApiRequest.
 */
class ApiRequestCallback extends JsonResponseHandler {

	final ApiRequest request;

	ApiRequestCallback(ApiRequest apiRequest) {
		request = apiRequest;
	}

	@Override
	public void onStart(RequestData arg0) {

	}

	@Override
	protected Result parseBody(String arg0, Result arg1) throws Exception {

		return request.parseResponse(arg0, arg1);
	}

	@Override
	public void onResult(Object arg0, RequestData arg1) {

		request.deliverSuccess(arg0);
	}

	@Override
	public void onSuccess(Result arg0, RequestData arg1) {

		// onSuccess is routed to handleError, so a non-empty message on a successful result is
		// still shown as a toast when toastLevel is 0.
		request.handleError(arg0);
	}

	@Override
	public void onFailure(Result arg0, RequestData arg1) {
		// 加载失败

		request.handleFailure(arg0);
	}

	/**
	 * Dismissing the loading dialog and calling the finish listener both hang on onCacheFlag.
	 */
	@Override
	public void onCacheFlag(boolean arg0, RequestData arg1) {

		request.onFinish();
	}

}
