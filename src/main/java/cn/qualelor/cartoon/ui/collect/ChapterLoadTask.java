/*
 * Handles the response of a chapter-list request for one book: it parses the body, stores the
 * chapters on the fragment and in the catalogue, then opens the reader. Only parseBody does work,
 * and the other callbacks are empty. The book id, title and thumb given at construction are passed
 * unchanged to openReader.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

class ChapterLoadTask extends com.d.http.client.JsonResponseHandler {
    
    final NovelCollectFragment fragment;
    final int bid;
    final String title;
    final String thumb;
    
    ChapterLoadTask(NovelCollectFragment fragment, int bid, String title, String thumb) {
        super();
        this.fragment = fragment;
        this.bid = bid;
        this.title = title;
        this.thumb = thumb;
    }
    
    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {}
    
    @Override
    public void onResult(Object object, com.d.a.a.core.RequestData request) {}
    
    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {}
    
    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {}
    
    @Override
    public void onCacheFlag(boolean enabled, com.d.a.a.core.RequestData requestData) {}
    
    @Override
    protected com.d.a.a.core.Result parseBody(String responseBody, com.d.a.a.core.Result result)
        throws Exception {
        // The body's "data" member is read as a string, then parsed again as a BaseBean through
        // ChapterListTypeToken.
        String chapData = new JSONObject(responseBody).getString("data");
        Gson gson = new Gson();
        BaseBean List = gson.fromJson(chapData, new ChapterListTypeToken(this).getType());
        // Replaces the fragment's chapter list, and the cast assumes getData returns an ArrayList
        // of ChapterInfo.
        fragment.chapters = (ArrayList<ChapterInfo>)List.getData();
        JSONObject d = new JSONObject(chapData);
        // Every chapter is saved through the API client, one at a time, before openReader runs.
        for(int i = 0; i < fragment.chapters.size(); i++) {
            ChapterInfo chapter = fragment.chapters.get(i);
            fragment.appContext.getApiClient().saveCatalogueEntry(chapter);
        }
        fragment.openReader(bid, title, thumb);
        // Returns null; the useful work is done as side effects while parsing.
        return null;
    }
}
