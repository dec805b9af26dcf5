/*
 * Forwards the HTTP reply of an image upload to its ImageUploadTask. A string body goes to
 * handleResponse, and any error ends the task through onFinish.
 */
package cn.qualelor.cartoon.ui.helper.upload;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class UploadCallback extends StringCallback{
	 final ImageUploadTask owner;

	
	UploadCallback(ImageUploadTask imageUploadTask) {
			this.owner = imageUploadTask;
	}

	@Override
	public void onResponse(Object response,int id) {
		handleResult((String)response, id);
	}
	
	public void handleResult(String response,int id){
		owner.handleResponse(response);
	}

	@Override
	public void onError(Call call,Exception e,int id) {
		owner.onFinish();
	}

}
