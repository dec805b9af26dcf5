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

/**
 * Issues plaza requests; the user id comes from the app context at call time, not from
 * construction.
 */
public class PlazaRequestManager {
    private AppContext appContext;
    CardDataListener listener;
    Context context;

    public PlazaRequestManager(Context context, CardDataListener listener) {
        this.listener = listener;
        this.context = context;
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
        // Tags this request with the manager itself, while the calls below tag theirs with the
        // context.
        com.g.a.a_2 builder = (com.g.a.a_2) com.g.a_2.d().a(UrlConfig.plazaWorkInfoAltUrl);
        ((com.g.a.a_2) builder.a(maps).a(this)).
                a().b(new CardDetailCallback(this));
    }

    public void loadFavoriteState(int works_id) {
        int userid = appContext.getUserId();
        com.g.a.g builder = (com.g.a.g) ((com.g.a.g) com.g.a_2.g().a(UrlConfig.praiseUrl))
                .a("userid", String.valueOf(userid))
                .a("tid", String.valueOf(works_id))
                .b(true, null)
                .a(this);
        // Uses the g() builder with parameters added one by one, unlike the map-based d()
        // requests.
        builder.a().b(new TextResultCallback(this));
    }

    /**
     * oss凭证
     */
    public void loadPlazaWorks(String type) {
        // The second argument of b is "prepare_plaza_works" here, where the other requests pass
        // null.
        com.g.a.a_2 builder = (com.g.a.a_2) com.g.a_2.d().a(UrlConfig.ossStsUrl);
        builder.a("time", type)
                .b(true, "prepare_plaza_works")
                .a().b(new OssVoucherCallback(this, context, OssVoucherInfo.class));
    }

    /**
     * 获取评论列表接口
     */
    public void loadCommentList(int cid, int type) {
        int userId = appContext.getUserId();
        ((com.g.a.a_2) ((com.g.a.a_2) com.g.a_2.d().a(
                UrlConfig.plazaGetCommentAltUrl))
                .a("userid", String.valueOf(userId))
                .a("cid", String.valueOf(cid)).a(context))
                .a().b(new SquareCommentCallback(this, context, SquareComment.SquareCommentInfo.class, type));
    }

    /**
     * 网络请求：举报
     */
    public void reportContent(int tid, int type, int report_id, int cause_type) {
        int userId = appContext.getUserId();

        ((com.g.a.g) ((com.g.a.g) com.g.a_2
                .g().a(UrlConfig.addReportUrl)).a("target_type",
                String.valueOf(type))
                .a("target_id", String.valueOf(report_id))
                .a("userid", String.valueOf(userId))
                .a("cause_type", String.valueOf(cause_type))
                .a(context)).a().b(new ReportResultCallback(this, context));
    }

    /**
     * Despite the name, this posts to the delete-comment URL and passes requestId to the builder.
     */
    public void loadReadProgress(int userId, int cid, int requestId) {
        com.g.a.g builder = (com.g.a.g) ((com.g.a.g) ((com.g.a.g) com.g.a_2.g().a(
                UrlConfig.delCommentAltUrl))
                .a("userid", String.valueOf(userId))
                .a("cid", String.valueOf(cid)).b(true, null)
                .a(requestId))
                .a(this.context);
        builder.a().b(new ReadProgressCallback(this, this.context));
    }

    /**
     * 保存卡牌历史
     */
    public void saveCardHistory(CardHistoryInfo cardHistoryInfo) {
        appContext.getApiClient().saveCardHistory(cardHistoryInfo);
    }


}
