/*
 * Loads up to three related books for one book, showing cached data first and then refreshing from
 * the network; it also posts a request for similar hot books. loadBookRanking parses any cached
 * reply at once, then fires a signed GET. Its RankingResponseCallback stores the new reply in the
 * same cache slot and parses it again through parseRanking, so the listener can hear onPrimary
 * twice for one call. The detail request goes through a dispatcher that is created once and
 * reused.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonRankingBean;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;
import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookRankingLoader {
    /**
     * Holds at most three books and is set only when a parse finds a non-empty list, so a later
     * failed parse keeps the old value.
     */
    private List<CartoonBookDetailInfo> topBooks = null;
    private VolleyDispatcher httpClient;
    /**
     * Gets onPrimary("") when books were parsed, and onSecondary("") when the reply was empty or
     * unusable or the request failed. It may be null.
     */
    TextActionListener callback;
    Context context;
    public BookRankingLoader(Context context, TextActionListener callback){
        this.context = context;
        this.callback = callback;
    }

    public void loadBookRanking(int bookID) {
        // Without a context there is no AppContext to read the cache, user id or device id from,
        // so the call does nothing and no callback fires.
        if(context == null){
            return;
        }
        AppContext appContext = AppUtils.getAppContext(context);
        // Cache entries are keyed by book id plus slot 13; RankingResponseCallback writes the
        // fresh reply back under the same key.
        String cachedJson = appContext.getDataManager().getCache(bookID, 13);
        if(!TextUtils.isEmpty(cachedJson)){
            parseRanking(cachedJson);
        }
        OkHttpUtils.get().url(UrlConfig.sameBooksUrl).addParams(
                "userid", String.valueOf(appContext.getUserId()))
                .addParams("bid", String.valueOf(bookID))
                .addParams("deviceId", appContext.getIshumeiDeviceId())
                .sign(true, "sm_rec_sign")
                .build().execute(new RankingResponseCallback(this, bookID));
    }
    /**
     * The listener is notified only after topBooks is updated. A parse exception is printed and no
     * callback fires.
     */
    void parseRanking(String s){
        try {
            BaseBean<CartoonRankingBean> baseBean = JsonParser2.parseBaseBeanQuietly(s, CartoonRankingBean.class);
            if (baseBean != null && baseBean.getCode() == 0 && baseBean.getData() != null && baseBean.getData().getData() != null) {
                List<CartoonBookDetailInfo> bookList = new ArrayList<CartoonBookDetailInfo>();
                if (baseBean.getData().getData().size() > 0) {
                    // Caps the list at three: seven ranked books keep the first three, and two
                    // keep both.
                    int length = Math.min(baseBean.getData().getData().size(), 3);
                    for (int i = 0; i < length; i++) {
                        bookList.add(baseBean.getData().getData().get(i));
                    }
                    if (bookList.size() > 0) {
                        setTopBooks(bookList);
                    }
                    if(callback != null)
                        callback.onPrimary("");
                    return;
                }
            }
            // Reached when the code is non-zero, any data level is null, or the list is empty.
            if(callback != null)
                callback.onSecondary("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<CartoonBookDetailInfo> books;
    public void loadBookDetail(int bookID){
        if(context == null){
            return;
        }
        AppContext appContext = AppUtils.getAppContext(context);
        // Created on first use and kept, so later detail loads share one dispatcher.
        if (null == httpClient) {
            httpClient = new VolleyDispatcher(appContext);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getUserId());
        params.put("bookid", bookID);
        params.put("deviceId", appContext.getIshumeiDeviceId());
        params.put("ui", "0");
        params.put("ui_id", "0");
        // The signature is computed over the five parameters before sign is added, so it never
        // covers its own value.
        String sign = QuickAsy.getSign(params, "sm_rec_sign");
        params.put("sign", sign);
        LoadingDialog2 clientPost = new LoadingDialog2(context);
        clientPost.setParams(params);
        clientPost.setMultipart(true);
        clientPost.setUrl(UrlConfig.likenessHotBookUrl);
        BookDetailCallback bookDetailCallback = new BookDetailCallback(BookRankingLoader.this);
        httpClient.dispatch(clientPost, bookDetailCallback);
    }
    public List<CartoonBookDetailInfo> getTopBooks() {
        return topBooks;
    }
    public void setTopBooks(List<CartoonBookDetailInfo> topBooks) {
        this.topBooks = topBooks;
    }
    public List<CartoonBookDetailInfo> getBooks() {
        return books;
    }
    public void setBooks(List<CartoonBookDetailInfo> books) {
        this.books = books;
    }
}
