/*
 * Receives the joined-circle reply parsed into MyCircleBean and forwards it to
 * MyCircleLoader.handleCircles, together with the page start it was requested for.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.MyCircleBean;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

class MyCircleCallback extends JsonCallback {
	final MyCircleLoader owner;
	final int page;
	MyCircleCallback(MyCircleLoader owner, Context context, Class cls, int page) {
		super(context, cls);
		this.owner=owner;
       this.page=page;
	}
	@Override
	public void onResponse(Object response, int id) {
		handleResponse((MyCircleBean)response, id);

	}

	@Override
	public void onError(Call call, Exception e, int id) {
     super.onError(call, e, id);
	}
	public void handleResponse(MyCircleBean response, int id){
		super.onResponse(response, id);
		if (!(response == null || response.equals(""))) {
			owner.handleCircles(page, response);
		}else{
			// A null response calls onLoadingChanged(true) and skips handleCircles.
			owner.listener.onLoadingChanged(true);
		}
	}
}
