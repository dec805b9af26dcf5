/*
 * Error listener for the topic request in NovelTopicLoader.fetchTopics. It ignores the Result and
 * calls onFailure on the listener given to fetchTopics, doing nothing when that listener is null.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

class ErrorCallback2 implements ApiRequest.OnErrorListener {
	final NovelTopicLoader owner;
	final NovelTopicLoader.TopicsListener listener;
	
	ErrorCallback2(NovelTopicLoader owner, NovelTopicLoader.TopicsListener listener){
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onError(Result result) {
		if (listener != null){
			listener.onFailure();
		}
	}
	
}
