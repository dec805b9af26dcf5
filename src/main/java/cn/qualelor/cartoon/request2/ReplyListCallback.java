/*
 * Passes the raw reply-list text and the append flag of its request to
 * ReplyListLoader.parseReplies; a failed request calls onNoData on the loader's listener.
 */
package cn.qualelor.cartoon.request2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ReplyListCallback extends StringCallback {
	final ReplyListLoader owner;
	boolean append;
	ReplyListCallback(ReplyListLoader owner, boolean append) {
		super();
		this.owner = owner;
		this.append=append;
	}
	@Override
	public void onResponse(Object response, int id) {
		parseResponse((String) response, id);
	}
	@Override
	public void onError(Call call, Exception e, int id) {
		owner.listener.onNoData();
	}
	public void parseResponse(String response, int id){
		owner.parseReplies(response, append);
	}
}
