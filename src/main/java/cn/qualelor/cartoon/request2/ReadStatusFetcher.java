/*
 * Sends the user's id to the remind-config address and lets ReadStatusCallback save the reply;
 * fetchReadStatus does nothing without a Context.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;

public class ReadStatusFetcher {
	Context context;

	/**
	 * Leaves context null, so fetchReadStatus sends no request.
	 */
	public ReadStatusFetcher() {}

	public ReadStatusFetcher(Context context) {
		this.context = context;
	}
	/**
	 * 请求阅读提醒配置并保存到本地
	 * 
	 * @param userId 加载数据的用户ID
	 */
	public void fetchReadStatus(int userId) {
		if (context != null) {
			ApiRequest request = new ApiRequest(context, null, new ReadStatusCallback(this));
			request.setUrl(UrlConfig.remindConfigUrl);
			request.addParam("userid", Integer.valueOf(userId));
			request.execute();
		}
	}
}
