/*
 * Loads the user's report feedback list page by page. loadPage sends the current start offset, and
 * PagedListCallback returns the body to parseList. parseList stores the server's end value as the
 * next offset before handing the Gson-parsed list to ReportListener, so each successful load
 * advances the cursor.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ReportListInfo;
import cn.qualelor.cartoon.callback.ReportListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class PagedListLoader {

    private final ReportListener listener;
    private final Context context;
    private final AppContext appContext;
    private int    page  = 0;
    private int endPage;

    public PagedListLoader(Context context, ReportListener listener) {
        this.context = context;
        this.listener = listener;
        this.appContext = AppUtils.getAppContext(this.context);
    }

    /**
     * Lets callers reset the cursor, for example setPage(0) before reloading from the top.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 获取举报反馈列表
     */
    public void loadPage(boolean refresh) {
        // 拼装参数
        OkHttpUtils.get().url(UrlConfig.adviceReplyListUrl).addParams("userid", "" + appContext.getUserId())
                .addParams("start", "" + page).build().execute(new PagedListCallback(PagedListLoader.this, refresh));
    }

    final void parseList(String response, boolean refresh) {
        int code = JsonUtils.getJsonInt(response, "code");
        if (code == 0) {
            String data = JsonUtils.getJsonString(response, "data");
            endPage = JsonUtils.getJsonInt(data, "end");
            this.page = endPage;
            String json = JsonUtils.getJsonString(data, "data");

            Gson gson = new Gson();
            List<ReportListInfo> list = gson.fromJson(json, new ReportListTypeToken(PagedListLoader.this).getType());
            if (listener != null) {
                // The last flag is true when the server returned an end of 0, because page has
                // already been overwritten here; responses with a non-zero code leave page
                // unchanged and notify nobody.
                listener.onReportList(list, refresh, page == 0);
            }
        }
    }
}
