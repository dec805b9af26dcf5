package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.callback.ScoreListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Loads book scores, score details and comment pages, and sends comment likes.
 */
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

        OkHttpUtils.d().a(UrlConfig.bookScoreGetUrl).a("book_id", String.valueOf(bookId)).a("userid", String.valueOf(app.getUserId()))
                .a().b(new CartoonScoreCallback(BookManager.this));
    }

    /**
     * 从服务器取得打分详情
     */
    public void loadScoreDetail(int book_id) {
        AppContext app = AppContext.getInstance();

        OkHttpUtils.d().a(UrlConfig.scoreInfoUrl).a("userid", "" + app.getUserId())
                .a("book_id", "" + book_id).a("login_userid", "" + app.getUserId())
                .a().b(new ScoreDetailCallback(BookManager.this));
    }

    public void loadCommentPage(int book_id, int start, int sort, int type) {
        AppContext app = AppContext.getInstance();

        OkHttpUtils.d().a(UrlConfig.bookScoreListUrl).a("userid", "" + app.getUserId())
                .a("book_id", "" + book_id).a("start", "" + start).a("sort", "" + sort).a("type", "" + type)
                .a().b(new ScoreListCallback(BookManager.this, start));
    }

    /**
     * A non-zero likeCount sends type 0 and zero sends type 1, e.g. likeCount 3 gives type 0.
     */
    public void likeComment(int likeCount, int comment_id) {
        AppContext app = AppContext.getInstance();
        boolean newLikeState = likeCount == 0? false : true;

        // The inverted mapping is what the server receives; ScorePraiseCallback handles the reply.
        int isLiked = newLikeState? 0 : 1;

        OkHttpUtils.g().a(UrlConfig.giveScorePraiseUrl).a("userid", String.valueOf(app.getUserId()))
                .a("commentid",  String.valueOf(comment_id)).a("type", String.valueOf(isLiked)).b(true, null).a().b(new ScorePraiseCallback(BookManager.this));
    }
}
