package cn.qualelor.cartoon.ui.novel;

import org.json.JSONObject;

/**
 * Parses the chapter list response, caching its data field as kind 4 before handing it to the
 * activity.
 */
class NovelDetailRequest extends com.d.a.a.a.l {
    final NovelNewDetailActivity activity;

    NovelDetailRequest(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected com.d.a.a.b.f a(String body, com.d.a.a.b.f result) throws Exception {
        JSONObject jsonObject = new JSONObject(body);
        // Throws if "data" is absent, so nothing is cached or parsed.
        String data = jsonObject.getString("data");

        activity.apiService.saveCache(Integer.parseInt(activity.bookId), 4, data, 120L);
        activity.parseChapters(data);

        return null;
    }

    @Override
    public void a(com.d.a.a.b.d_2 data) {
    }

    @Override
    public void a(Object o, com.d.a.a.b.d_2 data) {
    }

    @Override
    public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 data) {
    }

    @Override
    public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 data) {
    }

    @Override
    public void a(boolean fromCache, com.d.a.a.b.d_2 data) {
        // Counts every completion, cached or not, on the activity.
        activity.retryCount++;
    }
}
