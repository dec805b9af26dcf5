/*
 * Loads the comic's chapter catalogue. The JSON response is parsed with Gson into a BaseBean of
 * CartoonChapterObj, re-serialised and saved in the data manager's cache. It is then copied onto
 * the fragment as the image CDN base, lock type and chapter list. The chapter listener and adapter
 * are notified, two UI messages are queued, and the raw response goes into a second cache under a
 * book-specific key. Malformed JSON is only logged. onAfter increments the fragment's loadCount
 * after each request.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ChapterListCallback3 extends StringCallback {
    final TiaomanDetailFragment owner;
    ChapterListCallback3(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(Object o, int id) {
        String resultInfo = (String) o;
        parseChapters(resultInfo, id);
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        if (!NetworkUtils.checkNetwork(owner.getActivity())) {
            // 网络不可用，不做特殊处理
        }
    }

    public void parseChapters(String resultInfo, int id) {
        Gson gson = new Gson();
        BaseBean<CartoonChapterObj> cartoonObjBaseBean;
        try {
            // The TypeToken subclass keeps the full generic type, so Gson fills getData() with a
            // CartoonChapterObj rather than a generic map.
            cartoonObjBaseBean = gson.fromJson(resultInfo, new ChapterListTypeToken2(this).getType());
            CartoonChapterObj cartoonBookChapterList = cartoonObjBaseBean.getData();

            CacheManager cacheManager = owner.appContext.getDataManager();
            // The cache write comes before the null check, so a response with no data object is
            // cached too.
            String chapters = gson.toJson(cartoonBookChapterList);
            //保存完整的正序返回信息到cache
            cacheManager.saveCache(owner.bookId, 2, chapters, 120L);
            if (cartoonBookChapterList != null) {
                owner.extraText = cartoonBookChapterList.getCdn();
                owner.detailAdapter.setImageBaseUrl(cartoonBookChapterList.getCdn());
                owner.lockMode = cartoonBookChapterList.getLock_type();
                // The whole list is replaced. The chapter listener, the adapter and position-based
                // lookups elsewhere all see the new list.
                owner.chapterList = cartoonBookChapterList.getData();
                if (owner.chapterListener != null) {
                    owner.chapterListener.onChaptersSelected(owner.chapterList);
                }

                owner.refreshAdapter();

                // A null chapter list still reaches the listener and the adapter refresh above,
                // but it skips the UI messages and the raw-response cache.
                if (owner.chapterList == null)
                    return;
                owner.uiHandler.sendEmptyMessage(0);
                owner.uiHandler.sendEmptyMessage(1);

                // The raw response text, not the re-serialised data, is stored under
                // "saveTiaomanCatalogue" followed by the book id.
                owner.cacheManager.put("saveTiaomanCatalogue" + owner.bookId, resultInfo, 3600);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAfter(int id) {
        // The library's own onAfter runs first, then the fragment's load counter goes up.
        super.onAfter(id);
        owner.loadCount++;
    }
}
