/*
 * Loads home topic data either from the server or from the local cache. fetchTopics sends one
 * request with the loader's type and a zero user id, wiring success, error and raw-response
 * listeners that share this loader and the caller's TopicsListener. loadCachedTopics parses a
 * cached JSON array into NovelTopicInfo objects and hands them to a callback before returning.
 * saveTopics writes a string into the cache through the same API client.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;

import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelTopicLoader  {
	
	public static final int DEFAULT_TYPE = 0;
	private Context context;
	public NovelTopicLoader(Context context,int type){
		this.context = context;
		this.type = type;
	}

	public void fetchTopics(TopicsListener listener){
		// The TypeToken subclass captures List<AdItem> as the expected response type of the
		// request.
		Type listType = new TopicListTypeToken(this).getType(); 
		ApiRequest request = new ApiRequest(context, listType, new EmptySuccessCallback(this));
		request.setErrorListener(new ErrorCallback2(this, listener));
		request.setRawListener(new TopicListResponseHandler(this, listener));
		request.setUrl(ApiUrls.MAIN_ADVERTISE_URL);
		request.addParam("userid", 0);
		request.addParam("type", this.type);
		request.execute();
	}
	
	int type;

	
	/**
	 * 获取缓存的首页专题数据，provide `callback` to retrieve data, or check `loadedLocal` to
	 * know if there are something loaded.
	 */
	public boolean loadCachedTopics(LoadedCallback callback){
		boolean loadedLocal = false;
		String cache = DataCache.getCache(AppUtils.getAppContext(context).getApiClient(), 22);
		if (!cache.isEmpty()){
			try {
				JSONArray array = new JSONArray(cache);
				List<NovelTopicInfo> cached = new ArrayList<NovelTopicInfo>();
				for (int i = 0 ;i < array.length(); i++){
					NovelTopicInfo novelTopic = new NovelTopicInfo();
					novelTopic.parseFromJson((JSONObject)array.get(i));
					cached.add(novelTopic);
				}
				// The callback may be null when the caller only wants the boolean result.
				if (callback != null){
					callback.onLoaded(cached);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The result is true whenever the cache string is non-empty, even if parsing stops
			// with a JSONException and the callback is never called.
			loadedLocal = true;
		}
		return loadedLocal;
	}
	
	protected void saveTopics(int cacheType, String data){
		DataCache.saveCache(AppUtils.getAppContext(context).getApiClient(), cacheType, data);
	}

	private LoadedCallback callback;
	private TopicsListener listener;
	
	
	public void setListener(TopicsListener listener) {
		this.listener = listener;
	}

	public void setCallback(LoadedCallback callback) {
		this.callback = callback;
	}

	public interface LoadedCallback{
		void onLoaded(List<NovelTopicInfo> topics);
	}
	
	public interface  TopicsListener{
		
		void onTopicsLoaded(List<NovelTopicInfo> result, int gender);
		void onFailure();
	}
}
