/*
 * Runs the accept-or-reject flow for a join application. onApplyAction opens a confirmation
 * dialog, its ApplyDialogListener calls submitApplyDecision on confirm, and ApplyDecisionCallback
 * reports success back through the view field. The action value passes unchanged through all three
 * steps and is sent as operation_type. The row position is carried along only so the view can
 * update that row.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpApplyListBean;
import cn.qualelor.cartoon.callback.CompositeTextListener;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ApplyDecisionPresenter {
    /**
     * Package-visible so ApplyDecisionCallback can reach it; when null, onApplyAction does
     * nothing.
     */
    CompositeTextListener view = null;
    private Context context;
    private int userId;

    public ApplyDecisionPresenter(Context context, CompositeTextListener view, int userId) {
        this.view = view;
        this.context = context;
        this.userId = userId;
    }

    /**
     * 处理对加入申请的处理响应
     * 处理状态：  0 拒绝  1 同意
     */
    public void onApplyAction(int action, ZpApplyListBean.DataList datalist, int postion) {
        // Actions other than 0 and 1 fall through without opening a dialog.
        if (view != null) {
            if (action == 0) {
                showApplyDialog(action, datalist, postion);
            } else if (action == 1) {
                // 同意
                showApplyDialog(action, datalist, postion);
            }
        }
    }

    /**
     * 弹出确认对话框
     */
    public void showApplyDialog(int action, ZpApplyListBean.DataList datalist, int postion) {
        StringBuffer nikeStr = new StringBuffer();
        // Nicknames longer than eight characters are cut to their first seven plus three dots, so
        // a ten-character name shows as seven characters and "..."; a name of exactly eight stays
        // whole.
        if (datalist.getNickname().length() > 8) {
            nikeStr.append(datalist.getNickname().substring(0, 7));
            nikeStr.append("...");
        } else {
            nikeStr.append(datalist.getNickname());
        }
        String title = "";
        String content = "";
        if (action == 0) {
            title = context.getString(R.string.square_refuse_application);
            content = String.format(context.getString(R.string.square_whether_refuse_application), nikeStr.toString());
        } else {
            title = context.getString(R.string.square_through_application);
            content = String.format(context.getString(R.string.square_whether_through_application), nikeStr.toString());
        }
        // The listener captures action, item and row, so confirming the dialog submits exactly
        // this decision for this row.
        CloseLockDialog dialog = new CloseLockDialog(context,
                title, content,
                new ApplyDialogListener(this, action, datalist, postion));
        dialog.show();
    }

    /**
     * 提交对加入申请的处理
     * 处理状态：  0 拒绝  1 同意
     */
    public void submitApplyDecision(int action, ZpApplyListBean.DataList datalist, int postion) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The form carries the application id, the acting user and the action; signing is enabled
        // before the request is built.
        param.put("applyid", datalist.getId() + "");
        param.put("userid", userId + "");
        param.put("operation_type", action + "");
        PostFormBuilder builder = OkHttpUtils
                .post().params(param)
                .url(UrlConfig.applyOperationUrl);
        builder.sign(true, null).build().execute(new ApplyDecisionCallback(this, postion));
    }
}
