/*
 * Drives the post-list screen. loadConcern fetches the user's follow count through
 * ConcernCallback, and handleConcern then either loads the followed-users post list or shows the
 * no-follow state. loadTiezi posts to one of two list endpoints, and TieziListCallback stores the
 * returned cursor in end and caches first pages through cacheResult. loadNewWorkCount reports an
 * unread count through NewWorkCountCallback.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.TieziListBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.callback.PostListener;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The state fields are plain ints, 0 to 6, passed to view.onPageChanged. end holds the paging cursor
 * from the last list response.
 */
public class TieziListPresenter {
    /**
     * Package-private so the callbacks can report to it directly.
     */
    final PostListener view;
    private final Context context;
    private AppContext app;
    public int stateNone = 0;
    /**
     * Public and written by TieziListCallback, so anything holding the presenter sees the latest
     * cursor.
     */
    public int end;
    public int stateRefresh = 1;
    public int stateNoConcern = 2;
    public int stateEmpty = 3;
    public int stateFirst = 4;
    public int stateMore = 5;
    public int stateNoMore = 6;
    /**
     * Stays 0 until setUserId is called, and every request sends it.
     */
    private int userId;
    private int type;

    public TieziListPresenter(PostListener view, Context context) {
        this.context = context;
        this.view = view;
        app = AppContext.getInstance();
    }

    /**
     * The state chosen depends only on the login flag: stateRefresh when logged in, otherwise
     * stateNone.
     */
    public void updateState(int state) {
        if (AppUtils.getAppContext(context).isUserLoggedInFlag()) {
            view.onPageChanged(stateRefresh);
        } else {
            view.onPageChanged(stateNone);
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * isLoadMore picks the followed-users list, sent as a signed GET, over the author works list,
     * sent as an unsigned POST. pullToRefresh keeps the stored cursor as start, while false resets
     * it. Example: after a response with end 20, loadTiezi(true, x) sends start=20 and
     * loadTiezi(false, x) sends start=0.
     */
    public void loadTiezi(boolean pullToRefresh, boolean isLoadMore) {
        String mUrl = isLoadMore ? UrlConfig.concernWorkListUrl
                : UrlConfig.authuserWorksListUrl;
        // type, 1 or 0, is used only as the request tag.
        type = isLoadMore ? 1 : 0;
        if (pullToRefresh) {
            end = this.end;
        } else {
            end = 0;
        }
        // only the GET request is cached
        (isLoadMore ? OkHttpUtils
                .get().url(mUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("start", String.valueOf(end)).tag(type)
                .sign(true, null).build()
                : OkHttpUtils.post().url(mUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("start", String.valueOf(end)).tag(type).build())
                .execute(new TieziListCallback(this, context, TieziListBean.class, isLoadMore, pullToRefresh));
    }

    /**
     * Despite its name, the first parameter receives TieziListCallback's pullToRefresh. The cache
     * is written, keyed by the current app user id with the argument -1, only when it is false.
     * Exceptions are only logged.
     */
    public void cacheResult(boolean isLoadMore, int cacheType, String content) {
        if (!isLoadMore) {
            try {
                app.getDataManager().saveCache(app.getUserId(), cacheType,
                        content, -1L);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Starts the chain that ends in handleConcern. The request is tagged with the context rather
     * than with this presenter.
     */
    public void loadConcern() {
        OkHttpUtils
                .post()
                .url(UrlConfig.mineCountsUserUrl)
                .addParams("userid",
                        new StringBuilder().append(userId).toString())
                .sign(true, null).tag(context).build()
                .execute(new ConcernCallback(this));
    }

    public void loadNewWorkCount() {
        OkHttpUtils
                .post()
                .url(UrlConfig.concernWorkNumUrl)
                .addParams("userid",
                        new StringBuilder().append(userId).toString())
                .sign(true, null).tag(this).build()
                .execute(new NewWorkCountCallback(this));
    }

    /**
     * Only code 0 with a positive concern_num loads a list, the first page of the followed-users
     * list. A nonzero code, missing data, or a count of 0 or less all show stateNoConcern.
     */
    void handleConcern(String response) {
        int code = JsonUtils.getJsonInt(response, "code");
        if (code == 0) {
            String data = JsonUtils.getJsonString(response, "data");
            if (data == null) {
                view.onPageChanged(stateNoConcern);
            } else if (JsonUtils.getJsonInt(data, "concern_num") > 0) {
                loadTiezi(false, true);
            } else {
                view.onPageChanged(stateNoConcern);
            }
        } else {
            view.onPageChanged(stateNoConcern);
        }
    }

}
