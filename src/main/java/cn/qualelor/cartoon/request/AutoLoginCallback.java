package cn.qualelor.cartoon.request;

import android.content.Context;

import cn.qualelor.cartoon.helper.ResponseParser;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Answers AdReporter.postSecondAds. Only a successful response is handled; errors are ignored.
 */
final class AutoLoginCallback extends StringCallback {
    final Context context;

    AutoLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleResponse(String response, int id){
        int code = ResponseParser.parseCodeQuietly(response,context,false);
        // A parsed code of 0 counts as success: the reported ad clicks (type 2) are deleted.
        if(code == 0) {
        	AdReporter.appContext.getApiClient().deleteAdExposures(2);
        }
    }
}
