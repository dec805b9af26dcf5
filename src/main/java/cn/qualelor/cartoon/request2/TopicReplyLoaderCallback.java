/*
 * Receives the report list parsed into ZpReportDataBead and passes non-null replies to
 * TopicReplyLoader.handleData; a failed request calls onText("") on the loader's listener.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.ZpReportDataBead;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

class TopicReplyLoaderCallback extends JsonCallback{

	final TopicReplyLoader owner;
	/*
	 * @param context 上下文
	 * @param cls 解析的类
	 */
	TopicReplyLoaderCallback(TopicReplyLoader owner,Context context, Class<?> cls) {
		super(context, cls);
		this.owner=owner;
	}
	@Override
	public void onResponse(Object response, int id) {
		handleResponse((ZpReportDataBead)response,id);
		}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
		owner.listener.onText("");
	}
    public void handleResponse(ZpReportDataBead response, int id){
    	// The superclass handling runs before the loader sees the data.
    	super.onResponse(response, id);
    	if (response != null) {
    	owner.handleData(response);
    	}
    }
}
