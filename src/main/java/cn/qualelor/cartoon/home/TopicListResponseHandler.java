/*
 * Handles a raw topic-list response for a NovelTopicLoader by caching the body, parsing it into
 * NovelTopicInfo objects and passing them on with the loader's type.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TopicListResponseHandler implements ApiRequest.OnRawResponseListener {
    final NovelTopicLoader outer;
    final NovelTopicLoader.TopicsListener callback;

    TopicListResponseHandler(NovelTopicLoader outer, NovelTopicLoader.TopicsListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onRawResponse(String json) {
        // Saved under key 22 before parsing, so even a body that fails to parse is kept; a JSON
        // error prints its trace and skips the callback.
        outer.saveTopics(22, json);
        try {
            JSONArray jsonArray = new JSONArray(json);
            List<NovelTopicInfo> topics = new ArrayList<NovelTopicInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                NovelTopicInfo novelTopic = new NovelTopicInfo();
                novelTopic.parseFromJson((JSONObject) jsonArray.get(i));
                topics.add(novelTopic);
            }
            if (callback != null) callback.onTopicsLoaded(topics, outer.type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
