/*
 * Adapts the library's JSON handler to one DataRequest: parseBody records the body and turns it
 * into a Result, and each event is forwarded to the owner's ResultListener when one is set.
 */
package cn.qualelor.cartoon.http;

import cn.qualelor.cartoon.common.StringUtils;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import org.json.JSONObject;

class JsonResponseHandler extends com.d.http.client.JsonResponseHandler{
	
	final DataRequest owner;
	
	JsonResponseHandler(DataRequest owner){
		this.owner = owner;
	}
	
	@Override
	protected Result parseBody(String response, Result result)	throws Exception {
		owner.response = response;
		Result supResult = null;
		if(owner.errorCode != 0)
			owner.reportError(owner.errorCode, response);
		// In mode 0 the body must be a JSON object, and the string form of its "data" value is
		// what parseJsonResult reads; an empty body returns null.
		if(owner.parseMode == 0){
			if(!StringUtils.isEmpty(response)){
				JSONObject json = new JSONObject(response);
				String data = json.getString("data");
				
				supResult = owner.parseJsonResult(data, result);
				
				
			}
		}
		else{
			supResult = owner.parseBaseResult(response, result);
		}
		return supResult;
	}

	@Override
	public void onStart(RequestData status) {
	}

	@Override
	public void onResult(Object t, RequestData requestData) {
		if(owner.callback != null){
			owner.callback.onData(t, owner.response, owner.start, owner.end, owner.type);
		}
	}

	@Override
	public void onSuccess(Result result, RequestData requestData) {
		if(owner.callback != null){
			owner.callback.onSuccess(result);
		}
	}

	@Override
	public void onFailure(Result result, RequestData requestData) {
		// Failures also arrive through onSuccess, so the listener must inspect the Result itself.
		if(owner.callback != null){
			owner.callback.onSuccess(result);
		}
		
	}

	@Override
	public void onCacheFlag(boolean usingCache, RequestData requestData) {
		// The cache-flag event is forwarded as onCancel, and the usingCache value is dropped.
		if(owner.callback != null){
			owner.callback.onCancel(requestData);
		}
	}
	
}
