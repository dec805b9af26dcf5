package cn.qualelor.cartoon.request;

import android.content.Context;

import cn.qualelor.cartoon.helper.ResponseParser;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

final class ConfigCallback extends StringCallback {

	final Context context;
	
	ConfigCallback(Context context) {
		this.context = context;
	}
	@Override
	public void onError(Call call, Exception e, int id) {
	}

	@Override
	public void onResponse(Object obj, int id) {
		String response = (String) obj;
		handleResult(response, id);
	}
	
	public void handleResult(String response,int id){
		// Answers AdReporter.postFirstAds: the reported ad showings (type 1) are deleted only
		// when the parsed result code is 0. Other codes and onError keep them for the next report.
		if (ResponseParser.parseCodeQuietly(response, context, false) == 0) {
			AdReporter.appContext.getApiClient().deleteAdExposures(1);
		}
	}
}
