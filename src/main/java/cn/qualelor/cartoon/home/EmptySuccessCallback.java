/*
 * Required success listener for the topic request built in NovelTopicLoader.fetchTopics; it takes
 * no action on the parsed result.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptySuccessCallback implements ApiRequest.OnSuccessListener {
	final NovelTopicLoader owner;
	
	EmptySuccessCallback(NovelTopicLoader owner){
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
	}

	
}
