/*
 * Builds the HTTP requests a plaza work card screen needs and hands each reply to its own
 * callback, which receives this manager and, for several, the context. The requests cover work
 * details, praise state, OSS credentials, the comment list, reports and read progress; saving card
 * history goes straight to the app's API client instead. Most requests read the current user id
 * from the AppContext resolved once in the constructor, and most are tagged with either the
 * manager or the context.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.CardHistoryInfo;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.callback.CardDataListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class PlazaRequestManager {
    private AppContext appContext;
    CardDataListener listener;
    Context context;

    public PlazaRequestManager(Context context, CardDataListener listener) {
        this.listener = listener;
        this.context = context;
        // Resolved once here; every later user id lookup goes through this AppContext.
        this.appContext = AppUtils.getAppContext(this.context);
    }

    /**
     * 请求作品详情
     */
    public void loadWorkInfo(int works_id) {
        int userid = appContext.getUserId();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userid", String.valueOf(userid));
        maps.put("works_id", String.valueOf(works_id));
        // The work details request is sent unsigned and tagged with this manager.
        GetBuilder builder = OkHttpUtils.get().url(UrlConfig.plazaWorkInfoAltUrl);
        builder.params(maps).tag(this).
                build().execute(new CardDetailCallback(this));
    }

    public void loadFavoriteState(int works_id) {
        int userid = appContext.getUserId();
        // The work id is sent as tid, and the request is signed and tagged with this manager.
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.praiseUrl)
                .addParams("userid", String.valueOf(userid))
                .addParams("tid", String.valueOf(works_id))
                .sign(true, null)
                .tag(this);
        builder.build().execute(new TextResultCallback(this));
    }

    /**
     * oss凭证
     */
    public void loadPlazaWorks(String type) {
        GetBuilder builder = OkHttpUtils.get().url(UrlConfig.ossStsUrl);
        // The type argument is sent as the time parameter, and signing is given the name
        // prepare_plaza_works instead of null.
        builder.addParams("time", type)
                .sign(true, "prepare_plaza_works")
                .build().execute(new OssVoucherCallback(this, context, OssVoucherInfo.class));
    }

    /**
     * 获取评论列表接口
     */
    public void loadCommentList(int cid, int type) {
        int userId = appContext.getUserId();
        // The type argument is not sent; it only goes to SquareCommentCallback along with the
        // expected result class.
        OkHttpUtils.get().url(
                UrlConfig.plazaGetCommentAltUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("cid", String.valueOf(cid)).tag(context)
                .build().execute(new SquareCommentCallback(this, context, SquareComment.SquareCommentInfo.class, type));
    }

    /**
     * 网络请求：举报
     */
    public void reportContent(int tid, int type, int report_id, int cause_type) {
        int userId = appContext.getUserId();

        // type and report_id are sent as target_type and target_id, and the report is not signed.
        OkHttpUtils
                .post().url(UrlConfig.addReportUrl).addParams("target_type",
                String.valueOf(type))
                .addParams("target_id", String.valueOf(report_id))
                .addParams("userid", String.valueOf(userId))
                .addParams("cause_type", String.valueOf(cause_type))
                .tag(context).build().execute(new ReportResultCallback(this, context));
    }

    public void loadReadProgress(int userId, int cid, int requestId) {
        // Uses the caller's userId rather than the AppContext one, and the requestId set as the
        // request id is the id the callback receives.
        PostFormBuilder builder = OkHttpUtils.post().url(
                UrlConfig.delCommentAltUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("cid", String.valueOf(cid)).sign(true, null)
                .id(requestId)
                .tag(this.context);
        builder.build().execute(new ReadProgressCallback(this, this.context));
    }

    /**
     * 保存卡牌历史
     */
    public void saveCardHistory(CardHistoryInfo cardHistoryInfo) {
        appContext.getApiClient().saveWorkLookHistory(cardHistoryInfo);
    }


}
