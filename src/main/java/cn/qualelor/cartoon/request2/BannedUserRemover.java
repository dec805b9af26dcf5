/*
 * Lifts a user's mute in a plaza after confirmation. confirmRemoveBanned stores the row position
 * and item in fields and opens a dialog whose RemoveDialogListener calls removeBanned on confirm.
 * removeBanned reads those fields to build the request, and RemoveBannedCallback hands the reply
 * to handleRemoveResponse, which reports the stored position on success. removeBanned therefore
 * needs a prior confirmRemoveBanned, and each new confirmation replaces the row that a later
 * success reports.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpBannedListBean;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class BannedUserRemover {
    private IndexListener view = null;
    Context context;
    /**
     * Stays -1 until confirmRemoveBanned records a row.
     */
    private int position = -1;
    private ZpBannedListBean.DataList item;
    private int plazaId = 0;

    public BannedUserRemover(IndexListener view, Context context, int plazaId) {
        this.view = view;
        this.context = context;
        this.plazaId = plazaId;
    }

    /**
     * 弹出移除禁言确认框
     */
    public void confirmRemoveBanned(int position, ZpBannedListBean.DataList item) {
        this.item = item;
        this.position = position;

        StringBuffer nikeStr = new StringBuffer();
        // Names over eight characters become their first seven plus three dots; names of eight or
        // fewer are shown whole.
        if (item.getNickname().length() > 8) {
            nikeStr.append(item.getNickname().substring(0, 7));
            nikeStr.append("...");
        } else {
            nikeStr.append(item.getNickname());
        }
        CloseLockDialog dialog = new CloseLockDialog(context,
                context.getString(R.string.square_remove_banned),
                String.format(context.getString(R.string.square_removal_silence), nikeStr.toString()),
                new RemoveDialogListener(this));
        dialog.show();
    }

    /**
     * 请求接口：移除禁言
     */
    public void removeBanned() {
        HashMap<String, String> param = new HashMap<String, String>();
        PostFormBuilder builder;
        AppContext ac = (AppContext) context.getApplicationContext();
        // The target is the stored item's user, and the acting user is the current app user.
        param.put("to_userid", item.getUserid() + "");
        param.put("userid", ac.getUserId() + "");
        param.put("plazaid", plazaId + "");

        Logger.logErrorWithTag(BannedUserRemover.class.getSimpleName(), "userid:" + item.getUserid() + ":plazaid:" + plazaId);
        builder = OkHttpUtils
                .post().params(param)
                .url(UrlConfig.delUserSilenceUrl);

        builder.sign(true, null).build().execute(new RemoveBannedCallback(this));
    }

    /**
     * 移除禁言后处理
     */
    final void handleRemoveResponse(String response) {
        int code = JsonUtils.getJsonInt(response, "code");
        if (code == 0) {
            // 移除禁言成功
            AppUtils.showToast(context, context.getString(R.string.square_remove_success));
            view.onSelected(position);
        } else {
            // On failure the server msg is shown as a toast only when it is non-empty; otherwise
            // nothing is shown.
            if (!TextUtils.isEmpty(JsonUtils.getJsonString(response, "msg"))) {
                AppUtils.showToast(context, JsonUtils.getJsonString(response, "msg"));
            }
        }
    }
}
