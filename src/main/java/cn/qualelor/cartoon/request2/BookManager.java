/*
 * Sends a book's score, score-detail, comment-page and comment-like requests through OkHttpUtils,
 * each tagged with the current user id from AppContext. Every request is asynchronous and reports
 * back through its own callback object. That object holds this manager and passes parsed results
 * to the shared ScoreListener field, so each method returns before any result arrives.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.callback.ScoreListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

public class BookManager {
    private Context context;
    ScoreListener listener;

    public BookManager(Context context, ScoreListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 从服务器取得漫画评分
     */
    public void loadScore(int bookId) {
        AppContext app = AppContext.getInstance();

        OkHttpUtils.get().url(UrlConfig.bookScoreGetUrl).addParams("book_id", String.valueOf(bookId)).addParams("userid", String.valueOf(app.getUserId()))
                .build().execute(new CartoonScoreCallback(BookManager.this));
    }

    /**
     * 从服务器取得打分详情
     */
    public void loadScoreDetail(int book_id) {
        AppContext app = AppContext.getInstance();

        // The same user id goes out twice, as userid and as login_userid.
        OkHttpUtils.get().url(UrlConfig.scoreInfoUrl).addParams("userid", "" + app.getUserId())
                .addParams("book_id", "" + book_id).addParams("login_userid", "" + app.getUserId())
                .build().execute(new ScoreDetailCallback(BookManager.this));
    }

    public void loadCommentPage(int book_id, int start, int sort, int type) {
        AppContext app = AppContext.getInstance();

        OkHttpUtils.get().url(UrlConfig.bookScoreListUrl).addParams("userid", "" + app.getUserId())
                .addParams("book_id", "" + book_id).addParams("start", "" + start).addParams("sort", "" + sort).addParams("type", "" + type)
                .build().execute(new ScoreListCallback(BookManager.this, start));
    }

    public void likeComment(int likeCount, int comment_id) {
        AppContext app = AppContext.getInstance();
        // Maps the count to the type flag: likeCount 0 gives type 1, and any other value, such as
        // 3, gives type 0.
        boolean newLikeState = likeCount == 0? false : true;

        int isLiked = newLikeState? 0 : 1;

        OkHttpUtils.post().url(UrlConfig.giveScorePraiseUrl).addParams("userid", String.valueOf(app.getUserId()))
                .addParams("commentid",  String.valueOf(comment_id)).addParams("type", String.valueOf(isLiked)).sign(true, null).build().execute(new ScorePraiseCallback(BookManager.this));
    }
}
