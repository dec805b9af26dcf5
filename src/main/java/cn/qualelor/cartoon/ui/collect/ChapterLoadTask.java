package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Parses a chapter response, saves every chapter and then opens the reader.
 */
class ChapterLoadTask extends com.d.a.a.a.l {
    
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
    public void a(com.d.a.a.b.d_2 requestData) {}
    
    @Override
    public void a(Object arg0, com.d.a.a.b.d_2 arg1) {}
    
    @Override
    public void a(com.d.a.a.b.f arg0, com.d.a.a.b.d_2 arg1) {}
    
    @Override
    public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {}
    
    @Override
    public void a(boolean arg0, com.d.a.a.b.d_2 requestData) {}
    
    @Override
    protected com.d.a.a.b.f a(String responseBody, com.d.a.a.b.f result)
        throws Exception {
        // The chapter list is nested under "data" and is parsed as its own JSON.
        String chapData = new JSONObject(responseBody).getString("data");
        Gson gson = new Gson();
        BaseBean List = gson.fromJson(chapData, new ChapterListTypeToken(this).getType());
        // Replaces the fragment's chapter list, so the reader opens with the fresh chapters.
        fragment.chapters = (ArrayList<ChapterInfo>)List.getData();
        // This parsed object is never read.
        JSONObject d = new JSONObject(chapData);
        for(int i = 0; i < fragment.chapters.size(); i++) {
            ChapterInfo chapter = fragment.chapters.get(i);
            fragment.appContext.getApiClient().saveChapter(chapter);
        }
        // The reader opens only after all chapters are saved.
        fragment.openReader(bid, title, thumb);
        // Returns null; the response is fully handled here.
        return null;
    }
}
