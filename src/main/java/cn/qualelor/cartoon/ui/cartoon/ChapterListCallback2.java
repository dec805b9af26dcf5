/*
 * Receives the chapter-list response requested by CatalogFragment.loadChapters, caches the raw
 * text, updates the catalog and then requests the reading state.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ChapterListCallback2 extends StringCallback {

    final CatalogFragment fragment;

    ChapterListCallback2(CatalogFragment catalogFragment) {
        this.fragment = catalogFragment;
    }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // needsReload is cleared on failure too, so onResume does not refetch after a failed
        // request.
        fragment.needsReload = false;
    }

    public void handleResponse(String response, int id) {
        fragment.needsReload = false;
        if (null == response) {
            return;
        }
        //解析响应
        BaseBean<CartoonChapterObj> beanData = JsonParser2.parseBaseBeanQuietly(response,
                CartoonChapterObj.class);

        //数据缓存
        CacheManager cacheManager = fragment.appContext.getDataManager();
        // The raw response is cached under the book id in slot 2, whatever its result code, when
        // the book id is valid.
        if (fragment.bookDetail != null && fragment.bookDetail.getBookid() > 0) {
            cacheManager.saveCache(fragment.bookDetail.getBookid(),
                    2, response,
                    -1L);
        }
        // The list is applied before the read state is fetched, because ReadStateCallback looks up
        // the last-read chapter in the chapter list set here.
        fragment.onChapterListLoaded(beanData);

        //阅读章节状态加载
        fragment.loadReadState();
    }
}
