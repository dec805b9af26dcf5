/*
 * Runs a CommentListLoader's response through that loader's parser and forwards the result, the
 * page info and the cache-flag callback to its CommentListener when one is set.
 */
package cn.qualelor.cartoon.http;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class CommentRequestCallback2 extends JsonResponseHandler {

	final CommentListLoader commentList;

	CommentRequestCallback2(CommentListLoader commentLoader) {
		this.commentList = commentLoader;
	}

	@Override
	public void onStart(RequestData request) {

	}

	@Override
	protected Result parseBody(String response, Result result) throws Exception {

		return commentList.parseResponse(response, result);
	}

	@Override
	public void onResult(Object object, RequestData request) {
		// start, end, page and the two counts come from the loader's fields, written by
		// parseResponse for the latest body, and not from the object passed in.
		if (commentList.listener != null) {
			commentList.listener.onPageInfo(object, commentList.start,
					commentList.end, commentList.page,commentList.commentNum,
					commentList.authorCommentNum);
		}
	}

	@Override
	public void onSuccess(Result result, RequestData request) {
		// 加载成功
		if (commentList.listener != null) {
			commentList.listener.onLoaded(result);
		}
	}

	@Override
	public void onFailure(Result result, RequestData request) {
		// 加载失败
	}

	@Override
	public void onCacheFlag(boolean enabled, RequestData request) {
		// The cache-flag callback reaches the listener as onError with the request data.
		if (commentList.listener != null) {
			commentList.listener.onError(request);
		}

	}

}
