/*
 * Handles the network reply for BookRankingLoader.loadBookRanking. A non-empty body is saved under
 * the same book id and slot 13 that the loader reads as cache, then parsed through parseRanking.
 * An empty body or a request error sends onSecondary("").
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.AppUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class RankingResponseCallback extends StringCallback{
    final int bookId;
    final BookRankingLoader owner;
    RankingResponseCallback(BookRankingLoader owner, int bookId) {
        this.owner = owner;
        this.bookId = bookId;
    }

    @Override
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if(owner.callback != null) {
            owner.callback.onSecondary("");
        }
    }
    public void handleResponse(String s, int id){
        if (!TextUtils.isEmpty(s)) {
            // The body is saved before parsing, so the next load shows this reply from cache even
            // if parsing it fails now.
            AppUtils.getAppContext(owner.context).getDataManager().saveCache(bookId, 13, s, -1L);
            owner.parseRanking(s);
        }else{
            if(owner.callback != null) {
                owner.callback.onSecondary("");
            }
        }
    }
}
