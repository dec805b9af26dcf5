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
class ChapterListRequestCallback extends com.d.a.a.a.l {

	final NovelDetailActivity activity;

	ChapterListRequestCallback(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected com.d.a.a.b.f a(String json, com.d.a.a.b.f result) throws Exception {
		JSONObject dataObj = new JSONObject(json);
		// A response without "data" throws, so neither the cache nor the parse runs.
		String data = dataObj.getString("data");
		// The entry is cached under key type 4 with a value of 120.
		activity.catalogCache.put(Integer.parseInt(activity.bookId), 4, data, 120L);
		// The raw data is cached before it is parsed.
		activity.parseCatalogJson(data);
		return null;
	}

	@Override
	public void a(com.d.a.a.b.d_2 requestData) {
	}

	@Override
	public void a(Object result, com.d.a.a.b.d_2 requestData) {
	}

	@Override
	public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {
	}

	@Override
	public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {
	}

	@Override
	public void a(boolean fromCache, com.d.a.a.b.d_2 requestData) {
		// The counter is incremented on completion, whether the data came from cache or not.
		activity.pendingLoads++;
		activity.dismissLoadingIfDone();
	}
}
