/*
 * Pages through the muted users of one plaza for a FullListener. loadBannedList posts the current
 * user, the plaza id and a starttime cursor, handing this presenter to ModifyResponseCallback.
 * handleBannedListResponse takes the reply text, parses it with BannedListTypeToken, delivers rows
 * and moves the cursor to the reply's endtime. The starttime field is the state shared between the
 * two methods.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpBannedListBean;
import cn.qualelor.cartoon.callback.FullListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;

import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class BannedListPresenter {
    FullListener listener = null;
    Context context;
    private int startTime = 0;
    private int plazaId = 0;

    public BannedListPresenter(FullListener listener, Context context, int plazaId) {
        this.listener = listener;
        this.context = context;
        this.plazaId = plazaId;
    }

    /**
     * 加载列表
     */
    public void loadBannedList(int start) {
        if (listener != null) {

            // Only a start of 0 changes the cursor, resetting it; other values keep the last
            // endtime.
            if (start == 0) {
                startTime = start;
            }
            HashMap<String, String> param = new HashMap<String, String>();
            PostFormBuilder builder;
            // Assumes the application object is an AppContext, which supplies the current user id.
            AppContext ac = (AppContext) context.getApplicationContext();
            param.put("userid", ac.getUserId() + "");
            param.put("plazaid", plazaId + "");
            param.put("starttime", startTime + "");
            builder = OkHttpUtils
                    .post().params(param)
                    .url(UrlConfig.circleSilenceListUrl);
            builder.sign(true, null).build().execute(new ModifyResponseCallback(this));
        }
    }

    /**
     * 处理禁言列表返回值
     */
    public void handleBannedListResponse(String result) {
        BaseBean<ZpBannedListBean> baseBean = JsonUtils.parseBaseBeanWithType(result, new BannedListTypeToken(this).getType());
        // An unparsable reply also resets the cursor to 0, unlike the other failure branches,
        // which keep it.
        if (baseBean == null) {
            listener.onToggle(true);
            listener.onShow();
            startTime = 0;
            return;
        }
        // A nonzero code shows the server message as a toast only when it is not empty.
        if (baseBean.getCode() != 0) {
            if (!TextUtils.isEmpty(baseBean.getMsg())) {
                AppUtils.showToast(context, baseBean.getMsg());
            }
            listener.onShow();
            listener.onToggle(true);
            return;
        }
        ZpBannedListBean bannedListBean = baseBean.getData();
        // A missing body or an empty list only calls onShow, without onToggle.
        if (bannedListBean == null) {
            listener.onShow();
            return;
        }
        List<ZpBannedListBean.DataList> list = bannedListBean.getData();
        if (list == null || list.size() == 0) {
            listener.onShow();
            return;
        }
        // Endtime 0 marks the last page; any other value becomes the next starttime, so endtime
        // 500 makes the next load send starttime=500.
        if (bannedListBean.getEndtime() == 0) {
            listener.onShow();
        } else {
            listener.onDismiss();
            startTime = bannedListBean.getEndtime();
        }
        listener.onList(bannedListBean.getData());
        listener.onToggle(true);
    }
}
