/*
 * Receives the author info reply for BookRankLoader.fetchAuthors. It saves a non-empty body to the
 * data cache under the user id in slot 14, then lets the loader parse it. Because it saves before
 * parsing, the raw reply is cached even if parsing then fails. Network errors are ignored, so the
 * listener keeps whatever the cached copy gave it.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.callback.TextActionListener;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Caches the fetched author data and then parses it
 */

class CachedAuthorCallback extends StringCallback {

    BookRankLoader owner;
    int userId;
    final  TextActionListener callback;

    CachedAuthorCallback(BookRankLoader owner, int userId, TextActionListener callback) {
        this.owner = owner;
        this.userId = userId;
        this.callback = callback;
    }


    @Override
    public void onResponse(Object o, int id) {
        onAuthorsLoaded((String) o, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void onAuthorsLoaded(String body, int id) {
        // An empty body is neither cached nor parsed, so any earlier cached copy stays in place.
        if (!TextUtils.isEmpty(body)) {
            // Without a Context nothing is saved, but the body is still parsed and delivered.
            if (owner.context != null) {
                AppUtils.getAppContext(owner.context).getDataManager().saveCache(userId, 14, body, -1L);
            }

            owner.parseAuthors(body, callback);
        }
    }

}
