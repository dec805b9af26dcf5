/*
 * Handles the chapter-list response for CartoonChapterLoader. It parses the body into a BaseBean
 * wrapping CartoonChapterObj and copies that object's fields into the loader. It then writes two
 * caches and starts the history request. A failed request reports onSecondary to the loader's
 * listener.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class ChapterListCallback extends StringCallback {
    final CartoonChapterLoader owner;

    ChapterListCallback(CartoonChapterLoader owner) {
        super();
        this.owner = owner;
    }

    public void onAfter(int id) {
        super.onAfter(id);
    }

    public void onError(Call call, Exception e, int id) {
        if (owner.listener != null) {
            owner.listener.onSecondary("");
        }
        if (!NetworkUtils.checkNetwork(owner.context))
            return;
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        Gson gson = new Gson();
        BaseBean<CartoonChapterObj> cartoonChapterObjBean = null;
        // Any exception in this block ends in the final catch, which only logs it. That includes a
        // null BaseBean from an empty body, and the listener gets no call in that case.
        try {
            cartoonChapterObjBean = gson.fromJson(response,
                    new CartoonChapterTypeToken(this).getType());

            CartoonChapterObj cartoonChapterObj = cartoonChapterObjBean
                    .getData();

            CacheManager cacheManager = owner.appContext.getDataManager();
            // This serialized CartoonChapterObj is what loadChapters reads back from slot 2 with
            // fromJson into the same class, so both paths depend on that type staying in step.
            String json = gson.toJson(cartoonChapterObj);

            if (cartoonChapterObj != null) {
                // 数据固化 临时自动保存内容
                owner.setCdn(cartoonChapterObj.getCdn());
                owner.setLockType(cartoonChapterObj.getLock_type());
                owner.setPraiseInfo(cartoonChapterObj.getPraise_info());
                // An empty cover keeps the loader's previous cover.
                if (!TextUtils.isEmpty(cartoonChapterObj.getChapter_de_cover())) {
                    owner.setChapterCover(cartoonChapterObj.getChapter_de_cover());
                }
                ArrayList<CartoonBookChapterInfo> datas = null;
                try {
                    datas = cartoonChapterObj.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a non-empty list replaces the chapters, writes slot 2 with the argument 120
                // and fires onPrimary. An empty list leaves the earlier list and that cache
                // untouched.
                if (datas != null && datas.size() > 0) {
                    owner.setChapters(datas);
                    cacheManager.saveCache(owner.bookId, 2, json, 120L);
                    if (owner.listener != null) {
                        owner.listener.onPrimary("");
                    }
                }
                // History loads whenever the chapter object parsed, whether or not the list was
                // empty.
                owner.loadHistory();
                // Unlike slot 2, this cache stores the raw response text under
                // "saveTiaomanCatalogue" plus the book id. It is written even for an empty,
                // non-null list.
                if (datas != null) {
                    cn.qualelor.cartoon.common.CacheManager.getInstance(owner.context).put(
                            "saveTiaomanCatalogue" + owner.bookId, response, 3600);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
