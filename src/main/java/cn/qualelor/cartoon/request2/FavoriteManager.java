/*
 * Manages search history through the app's API client and runs two signed search requests.
 * queryFavorite fetches suggestion strings for a StringListListener. updateFavorite fetches view
 * totals per category, which ViewCountCallback writes into the three counter fields for the
 * getters to expose. The counters are reset before each updateFavorite, so a section missing from
 * the response leaves zero rather than an older total.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteManager {
    private Context context;
    /**
     * Written by ViewCountCallback from the "viewtotal" of the works, member and circle sections.
     */
    int worksViews = 0;
    int memberViews = 0;
    int circleViews = 0;

    public FavoriteManager(Context context) {
        super();
        this.context = context;
    }

    public void clearHistory() {
        if (context != null) {
            AppContext appContext = AppUtils.getAppContext(context);
            appContext.getApiClient().clearSearchHistory();
        }
    }

    /**
     * The unchecked sort expects every history entry to be a NamedItem; any other type makes the
     * comparator's cast throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void loadHistory(StringListListener listener) {
        if (context != null) {
            AppContext appContext = AppUtils.getAppContext(context);
            List history = appContext.getApiClient().getSearchHistory();
            if (history != null) {
                // Sorts the history in place by descending code before delivery.
                Collections.sort(history, new HistoryComparator());
                if (listener != null) {
                    listener.onList(history);
                }
            } else {
                // A null history is reported as an empty text.
                listener.onText("");
            }
        }
    }

    public void addHistory(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (context != null) {
                AppContext appContext = AppUtils.getAppContext(context);
                appContext.getApiClient().saveSearchHistory(str);
            }
        }
    }

    public void queryFavorite(int userId, String str, StringListListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", "" + userId);
        // Concatenating with "" turns a null str into the text "null".
        map.put("str", "" + str);
        FavoriteQueryCallback callback = new FavoriteQueryCallback(this, listener);
        OkHttpUtils.post().url(UrlConfig.searchCircleTipsV32Url).params(map)
                .sign(true, "sct").build().execute(callback);
    }

    public void updateFavorite(int userId, String str, int circleId, TextActionListener listener) {
        // Zeroing the counters first means the getters show zero until this request's totals
        // arrive.
        worksViews = 0;
        memberViews = 0;
        circleViews = 0;
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", "" + userId);
        map.put("str", str);
        map.put("click", "" + circleId);
        ViewCountCallback callback = new ViewCountCallback(this, listener);
        OkHttpUtils.post().params(map).url(UrlConfig.searchMainUrl)
                .sign(true, "sc").build().execute(callback);
    }

    public int getWorksViews() {
        return worksViews;
    }

    public int getCircleViews() {
        return circleViews;
    }

    public int getMemberViews() {
        return memberViews;
    }

    public class HistoryComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            NamedItem user0 = (NamedItem) o1;
            NamedItem user1 = (NamedItem) o2;
            // Subtraction gives descending order by code. With o1 at code 5 and o2 at code 3, the
            // result is 3 - 5 = -2, so 5 sorts first.
            return user1.getCode() - user0.getCode();
        }
    }
}
