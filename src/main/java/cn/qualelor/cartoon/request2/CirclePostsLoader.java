/*
 * Requests one page of tagged works for the current user, sending userid, start and tag_id. The
 * paging position is kept in start, which CirclePostsCallback advances after each response.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.callback.FullListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class CirclePostsLoader {
    FullListener view = null;
    int start = 0;
    private String tagId = "0";
    Context context;

    public CirclePostsLoader(Context context, FullListener view, String tagId) {
        super();
        this.view = view;
        this.context = context;
        this.tagId = tagId;
    }

    /**
     * Passing 0 restarts from the first page. Any other value reuses the start left by the
     * previous response. Nothing is sent when there is no view.
     */
    public void loadPosts(final int callback) {
        if (view != null) {
            if (callback == 0) {
                start = 0;
            }
            final AppContext appContext = AppUtils.getAppContext(context);
            Map<String, String> map = new HashMap<String, String>();
            map.put("userid", appContext.getUserId() + "");
            map.put("start", String.valueOf(start));
            map.put("tag_id", String.valueOf(tagId));
            // Tagging the request with this loader lets it be cancelled later through OkHttpUtils
            // by that tag.
            OkHttpUtils.get().url(UrlConfig.tagWorksListUrl).params(map)
                    .tag(this).build()
                    .execute(new CirclePostsCallback(this));
        }
    }
}
