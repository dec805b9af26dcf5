/*
 * Loads a comic book's chapter list and the reader's history, opens the reader, and requests one
 * chapter's content. loadChapters can first fill the list from the local data cache, then posts to
 * the chapter-list endpoint. ChapterListCallback writes the cdn, lock type, praise info, cover and
 * chapters back through this object's setters and then calls loadHistory. The TextActionListener
 * hears onPrimary each time a non-empty list is installed and onSecondary when the list request
 * fails. Chapter content goes through UnlockChapterCallback, which receives the IndexListener and
 * the paging arguments unchanged.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;
import cn.qualelor.cartoon.helper.ClickThrottle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartoonChapterLoader {
    /**
     * Package-private, like bookDetail, bookId, listener and appContext, so the callbacks in this
     * package read them directly.
     */
    Context context;
    CartoonBookDetailInfo bookDetail;
    int bookId;
    /**
     * Starts as an empty string, not null, until a cache hit or a response sets it.
     */
    private String cdn = "";
    private int lockType = 0;
    private String chapterCover;
    private ArrayList<String> praiseInfo;
    TextActionListener listener;
    AppContext appContext;
    /**
     * Null until a non-empty list is loaded, so getChapters can return null.
     */
    private ArrayList<CartoonBookChapterInfo> chapters = null;

    /**
     * This constructor leaves bookId at 0 and bookDetail and listener null. loadChapters then
     * still posts with id 0, because only -1 is rejected, and loadHistory does nothing.
     */
    public CartoonChapterLoader(Context context) {
        this.context = context;
        appContext = AppUtils.getAppContext(this.context);
    }

    public CartoonChapterLoader(Context context, CartoonBookDetailInfo bookDetail,
                                TextActionListener listener, int bookId) {
        this.context = context;
        appContext = AppUtils.getAppContext(this.context);
        this.bookDetail = bookDetail;
        this.listener = listener;
        this.bookId = bookId;
    }

    /**
     * With needCache true, a cached list (slot 2 for this bookId) is installed and announced
     * before the network request. The request is sent in either case, so the listener can hear
     * onPrimary twice: first from the cache, then from the response.
     */
    public void loadChapters(boolean needCache) {
        if (bookId != -1) {
            if (needCache) {
                String str = appContext.getDataManager().getCache(bookId, 2);
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(str)) {
                    CartoonChapterObj cartoonChapterObj = null;
                    try {
                        cartoonChapterObj = gson.fromJson(str, CartoonChapterObj.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (cartoonChapterObj != null) {
                        setCdn(cartoonChapterObj.getCdn());
                        ArrayList<CartoonBookChapterInfo> datas = null;
                        try {
                            datas = cartoonChapterObj.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty cached list is not installed, so any earlier list stays and the
                        // listener is not told.
                        if (datas != null && datas.size() > 0) {
                            setChapters(datas);
                            if (listener != null) {
                                listener.onPrimary("");
                            }
                        }
                    }
                }
            }
            int userId = appContext.getUserId();
            Map<String, String> params = new HashMap<>();
            params.put("id", bookId + "");
            params.put("userid", userId + "");
            params.put("view_type", "1");
            OkHttpUtils.post().url(UrlConfig.chapterListUrl).params(params)
                    .sign(true, "get_chapter_list").build()
                    .execute(new ChapterListCallback(this));
        } else {
            // A bookId of -1 only shows a toast: no request is sent and the listener is never
            // called.
            AppUtils.showToast(context, R.string.CartoonBookId_Error);
        }
    }

    final void loadHistory() {
        // History is requested only when the device is online, a book detail with a positive id
        // exists, and the user id is positive. Otherwise ReadStateCallback is never created.
        if (appContext.isNetworkConnected() && this.bookDetail != null && this.bookDetail.getBookid() > 0) {
            //判断是否登录
            if (appContext.getUserId() > 0) {
                int userId = appContext.getUserId();
                if (userId > 0) {
                    OkHttpUtils.get()
                            .url(UrlConfig.historyByBookUrl).addParams("userid", String.valueOf(appContext.getUserId()))
                            .addParams("bid", String.valueOf(this.bookDetail.getBookid())).sign(true, "history").build()
                            .execute(new ReadStateCallback(this));
                }
            }
        }
    }

    /**
     * tickYes is true only for a new book opened at page 0. In any other case chapters.size() is
     * read, so a list must already be loaded. Example: newBook false, initPageNum 0 and one
     * chapter give 0 == 0 on the second test, and tickYes stays false.
     */
    public void openReader(boolean newBook, int chapterId, int index, int initPageNum, String path, String session) {
        boolean tickYes = false;
        if (initPageNum == 0 && newBook) {
            tickYes = true;
        } else if (initPageNum == chapters.size() - 1 && !newBook) {
            tickYes = false;
        }
        // The activity starts only when ClickThrottle.isLongClick() returns false.
        if (!ClickThrottle.isLongClick()) {
            TiaomanReadActivity.start(chapterId, index, initPageNum, tickYes, context, path, session, null, false);

        }
    }

    public void loadChapterContent(CartoonBookChapterInfo cartoonBookChapterInfo,
                                   int startIndex, boolean mergeList, int freePage,
                                   IndexListener listener) {
        // With a null chapter no request is sent, and the IndexListener is never called.
        if (cartoonBookChapterInfo != null) {
            int userid = appContext.getUserId();
            Map<String, String> params = new HashMap<>();
            params.put("userid", userid + "");
            params.put("cid", cartoonBookChapterInfo.getCid() + "");
            OkHttpUtils.post().url(UrlConfig.chapterAltUrl).params(params)
                    .sign(true, "get_chapter_240").build()
                    .execute(new UnlockChapterCallback(this, cartoonBookChapterInfo, listener, freePage, mergeList, startIndex));

        }

    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getChapterCover() {
        return chapterCover;
    }

    public void setChapterCover(String chapterCover) {
        this.chapterCover = chapterCover;
    }

    public ArrayList<CartoonBookChapterInfo> getChapters() {
        return chapters;
    }

    public void setChapters(ArrayList<CartoonBookChapterInfo> chapters) {
        this.chapters = chapters;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public ArrayList<String> getPraiseInfo() {
        return praiseInfo;
    }

    public void setPraiseInfo(ArrayList<String> praiseInfo) {
        this.praiseInfo = praiseInfo;
    }

}
