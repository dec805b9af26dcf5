/*
 * Response handler for the chapter-list request sent by NovelHistoryFragment.fetchChapters. It
 * carries the book id, name and cover that the reader needs. All its work happens in parseBody: it
 * reads the chapter list into the fragment's chapters field, stores each chapter in the local
 * catalogue, then calls startReading. The other callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

class HistoryChapterRequest extends com.d.http.client.JsonResponseHandler {
    final NovelHistoryFragment fragment;
    final int bookId;
    final String bookName;
    final String bookThumb;

    HistoryChapterRequest(NovelHistoryFragment fragment, int bookId, String bookName, String bookThumb) {
        this.fragment = fragment;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookThumb = bookThumb;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onResult(Object obj, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result r, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result r, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean isCache, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String s, com.d.a.a.core.Result r) throws Exception {
        JSONObject o = new JSONObject(s);
        String data = o.getString("data");
        Gson gson = new Gson();
        // The value under "data" is read again as a BaseBean, and that bean's own data holds the
        // chapters. The TypeToken keeps the ChapterInfo element type, so the list does not come
        // back holding untyped maps.
        BaseBean<ArrayList<ChapterInfo>> lastBean = gson.fromJson(data, new HistoryChapterListTypeToken(this).getType());
        fragment.chapters = lastBean.getData();
        JSONObject jo = new JSONObject(data);

        for (int i = 0; i < fragment.chapters.size(); i++) {
            ChapterInfo info = fragment.chapters.get(i);
            // 加入数据库表
            fragment.appContext.getApiClient().saveCatalogueEntry(info);
        }

        // chapters must already be set here, because startReading opens the reader only when that
        // list is non-empty.
        fragment.startReading(bookId, bookName, bookThumb);

        return null;
    }
}
