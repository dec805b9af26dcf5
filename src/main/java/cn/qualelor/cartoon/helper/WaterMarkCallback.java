/*
 * Applies the server's watermark setting to AppContext: a parsed response with code 0 enables
 * watermarks when mark_set is 1 and disables them otherwise.
 */
package cn.qualelor.cartoon.helper;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.WaterMarkBean;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

final class WaterMarkCallback extends StringCallback {
	
	final AppContext appContext;
	
	WaterMarkCallback(AppContext appContext){
		super();
		this.appContext = appContext;
	}

	/**
	 * An unparseable body or a non-zero code leaves the current setting unchanged.
	 */
	public void handleResponse(String response, int id) {
		BaseBean<WaterMarkBean> responseData = JsonParser2.parseBaseBeanQuietly(response, WaterMarkBean.class);
		if (responseData != null && responseData.getCode() == 0) {
			if (responseData.getData().getMark_set() == 1) {
				appContext.setWaterMarkEnabled(true);
			} else {
				appContext.setWaterMarkEnabled(false);
			}
		}
	}
	
	@Override
	public void onResponse(Object response, int id) {
		handleResponse((String) response, id);

	}

	/**
	 * Network errors are ignored, so the setting keeps its last value.
	 */
	@Override
	public void onError(Call call, Exception e, int id) {
	}
	
}
