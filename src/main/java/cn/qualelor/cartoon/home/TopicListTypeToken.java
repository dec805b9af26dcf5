/*
 * Gson type token for List<AdItem>; NovelTopicLoader.fetchTopics reads its getType() as the
 * response type of the topic request.
 */
package cn.qualelor.cartoon.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.qualelor.cartoon.model.AdItem;

class TopicListTypeToken extends TypeToken<List<AdItem>> {
	
	final NovelTopicLoader owner;
	
	TopicListTypeToken(NovelTopicLoader owner){
		this.owner = owner;
	}

}
