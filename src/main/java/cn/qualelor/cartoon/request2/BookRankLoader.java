/*
 * Loads data that belongs to one book: announcements, a coin ranking and author info. It also runs
 * like and favorite actions for items shown with it. Each fetch builds a GET request with the
 * stored bookId and a user id, and passes a callback object that parses the reply, writes the
 * result back through a setter here and then signals the caller's listener. Until the matching
 * callback has run, the getters return null. Like and favorite store the parsed item id in a field
 * that their callbacks compare against the server's reply.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.request.ItemStatusTask;
import cn.qualelor.cartoon.request.PostFollowRequest;
import cn.qualelor.cartoon.helper.JsonParser2;

import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class BookRankLoader  {

    /**
     * Sent as bookid or book_id by every fetch; set only by the constructors.
     */
    private int bookId = 0;
    private List<ZpAnnouncementComicBead> announcements;
    private CoinRank coinRank;
    private List<AuthorInfo> authors = null;
    /**
     * Null when the one-argument constructor is used; author caching is then skipped entirely.
     */
    Context context;
    /**
     * Holds the id from the most recent likeItem or favoriteItem call; ThumbUpCallback and
     * FavoriteCallback match the reply's id against this value when the reply arrives.
     */
    int itemId = 0;

    public BookRankLoader(int bookId) {
        this.bookId = bookId;
    }

    public BookRankLoader(Context context, int bookId) {
        this.bookId = bookId;
        this.context = context;
    }

    public void fetchAnnouncements(int userId, TextActionListener callback) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("bookid", "" + bookId);
        mParams.put("userid", "" + userId);


        GetBuilder editor = OkHttpUtils.get().url(UrlConfig.bookProclamationUrl);
        // The request is signed, and AnnouncementListCallback stores the parsed list through
        // setAnnouncements before notifying the listener.
        editor.params(mParams).sign(true, null).build().execute(new AnnouncementListCallback(this, callback));
    }

    public void fetchCoinRank(int userId, TextActionListener callback) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("book_id", "" + bookId);
        mParams.put("userid", "" + userId);
        // start is fixed at 0, so this requests the ranking from its first entry; unlike the other
        // two fetches, this request is not signed.
        mParams.put("start", "0");

        GetBuilder editor = OkHttpUtils.get().url(UrlConfig.bookCoinRankUrl);
        editor.params(mParams).build().execute(new CoinRankCallback(this, callback));
    }

    public void fetchAuthors(int userId, TextActionListener callback) {

        // With a valid cached copy the listener can get onPrimary twice: once here from the cache
        // and once more when the network reply is parsed.
        if (context != null) {
            // Cache slot 14 under this user id is the same slot that CachedAuthorCallback writes
            // the network reply into.
            String data = AppUtils.getAppContext(context).getDataManager().getCache(userId, 14);
            if (!TextUtils.isEmpty(data)) {
                parseAuthors(data, callback);
            }
        }
        // The network request is sent even after a cache hit, so the cached authors are shown only
        // until the fresh reply replaces them.
        GetBuilder editor = OkHttpUtils.get().url(UrlConfig.bookAuthorInfoUrl);
        editor.addParams("userid", "" + userId)
                .addParams("bookid", String.valueOf(bookId))
                .sign(true, "").build().execute(new CachedAuthorCallback(this, userId, callback));
    }

    /**
     * Shared by the cache path above and by CachedAuthorCallback. The listener gets onPrimary only
     * when the code is 0 and the data list is non-null. Every other case, including a parse
     * exception, stays silent and produces no onSecondary.
     */
    void parseAuthors(String body, TextActionListener callback) {
        try {
            BaseBean<List<AuthorInfo>> baseBean;
            baseBean = JsonParser2.parseBaseBean(body, AuthorInfo.class);
            if (baseBean != null && baseBean.getCode() == 0) {
                List<AuthorInfo> list = baseBean.getData();
                if (list != null) {
                    setAuthors(list);

                    if (callback != null) {
                        callback.onPrimary("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void likeItem(final int userId, final Context ctx, String id, final int position, final IndexListener listener) {

        try {
            // The parsed id is kept in the field because the callback reads it later to check that
            // the server's reply concerns this item.
            itemId = Integer.parseInt(id);

        } catch (Exception err) {
            err.printStackTrace();
        }

        final ItemStatusTask task = new ItemStatusTask(ctx, userId, itemId, 1);
        // position travels with the callback so that the listener learns which list row the like
        // applies to.
        task.setCallback(new ThumbUpCallback(this, listener, position));
        task.start2();
    }


    public void favoriteItem(final int userId, final Context ctx, String id, final int position, final IndexListener listener) {

        try {
            // Stored for FavoriteCallback, which matches the server's returned id against it.
            itemId = Integer.parseInt(id);
        } catch (Exception err) {
            err.printStackTrace();
        }

        final PostFollowRequest task = new PostFollowRequest(ctx, userId, itemId, 1);
        // FavoriteCallback reports position only when the returned id equals itemId at reply time.
        task.setCallback(new FavoriteCallback(this, listener, position));
        task.start2();
    }


    public List<AuthorInfo> getAuthors() {
        return authors;
    }

    public void setAuthors(List<AuthorInfo> authors) {
        this.authors = authors;
    }

    public CoinRank getCoinRank() {
        return coinRank;
    }

    public void setCoinRank(CoinRank coinRank) {
        this.coinRank = coinRank;
    }

    public List<ZpAnnouncementComicBead> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<ZpAnnouncementComicBead> announcements) {
        this.announcements = announcements;
    }
}
