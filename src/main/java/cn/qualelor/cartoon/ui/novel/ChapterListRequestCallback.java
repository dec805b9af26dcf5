package cn.qualelor.cartoon.ui.novel;

import org.json.JSONObject;

/**
 * Network callback for the chapter-list request.
 * <p>
 * The "data" field of the response is cached in {@code catalogCache}
 * and then parsed by {@link NovelDetailActivity#parseCatalogJson(String)}.
 * When the request finishes, the pending-loads counter is incremented and
 * {@code dismissLoadingIfDone()} is called.
 * </p>
 */
class ChapterListRequestCallback extends com.d.http.client.JsonResponseHandler {

	final NovelDetailActivity activity;

	ChapterListRequestCallback(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected com.d.a.a.core.Result parseBody(String json, com.d.a.a.core.Result result) throws Exception {
		JSONObject dataObj = new JSONObject(json);
		// A response without "data" throws, so neither the cache nor the parse runs.
		String data = dataObj.getString("data");
		// The entry is cached under key type 4 with a value of 120.
		activity.catalogCache.saveCache(Integer.parseInt(activity.bookId), 4, data, 120L);
		// The raw data is cached before it is parsed.
		activity.parseCatalogJson(data);
		return null;
	}

	@Override
	public void onStart(com.d.a.a.core.RequestData requestData) {
	}

	@Override
	public void onResult(Object result, com.d.a.a.core.RequestData requestData) {
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
	}

	@Override
	public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
	}

	@Override
	public void onCacheFlag(boolean fromCache, com.d.a.a.core.RequestData requestData) {
		// The counter is incremented on completion, whether the data came from cache or not.
		activity.pendingLoads++;
		activity.dismissLoadingIfDone();
	}
}
