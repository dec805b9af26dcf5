/*
 * JSON callback for the issue-type request. After the base class handles the response, the parsed
 * list is stored on the report activity and handed to its issue-type dialog as the choices it
 * offers.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.ArrayList;
import com.zhy.http.okhttp.callback.JsonCallback;

/**
 * 问题类型列表加载回调：把结果交给问题类型对话框。
 */
class IssueTypeListCallback extends JsonCallback {
    final ZpReportActivity activity;

    /**
     * @param activity 所属的 Activity。
     * @param context 上下文。
     * @param type 响应解析的目标类型。
     */
    IssueTypeListCallback(ZpReportActivity activity, Context context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        super.onResponse(response, id);
        // The raw ArrayList cast relies on the Type given to the constructor producing a list.
        activity.issueTypes = (ArrayList) response;
        activity.issueDialog.setTypeList(activity.issueTypes);

    }

}
