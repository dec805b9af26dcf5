/*
 * Handles the chapter-list reply that comes before a comic opens for reading. parseBody unwraps
 * the "data" string and turns it into chapters with Gson. It stores them on
 * PersonalHomeActivity.chapters and records each one through the app's API client. Only then does
 * it call openReadChapter with the id, name and cover captured at construction. The lifecycle
 * callbacks are empty, so all of the work happens inside parseBody.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Request for loading chapter list before reading
 */
class ChapterListRequest extends com.d.http.client.JsonResponseHandler {

    final PersonalHomeActivity activity;
    final int comicId;
    final String comicName;
    final String comicCover;

    ChapterListRequest(PersonalHomeActivity activity, int comicId, String comicName, String comicCover) {
        super();
        this.activity = activity;
        this.comicId = comicId;
        this.comicName = comicName;
        this.comicCover = comicCover;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String content, com.d.a.a.core.Result result) throws Exception {
        JSONObject obj = new JSONObject(content);
        String data = obj.getString("data");
        Gson gs = new Gson();
        // Gson needs the full generic type BaseBean<ArrayList<ChapterInfo>>, and the
        // ChapterListTypeToken subclass keeps it available at runtime.
        BaseBean<ArrayList<ChapterInfo>> baseBean = gs.fromJson(data, new ChapterListTypeToken(this).getType());
        activity.chapters = baseBean.getData();
        new JSONObject(data);
        // Every chapter is saved before the reader opens, so a list of N chapters makes N
        // saveCatalogueEntry calls ahead of openReadChapter.
        for (int i = 0; i < activity.chapters.size(); i++) {
            ChapterInfo chapter = activity.chapters.get(i);
            activity.appContext.getApiClient().saveCatalogueEntry(chapter);
        }
        activity.openReadChapter(comicId, comicName, comicCover);
        return null;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object o, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result results, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean b, com.d.a.a.core.RequestData requestData) {
    }
}
