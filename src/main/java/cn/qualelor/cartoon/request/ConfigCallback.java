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
		// The config flag is set to 1 only when the parsed result code is 0. Other codes and
		// onError leave it unchanged.
		if (ResponseParser.parseCodeQuietly(response, context, false) == 0) {
			ConfigHolder.appContext.getAppConfig().setConfigFlag(1);
		}
	}
}
