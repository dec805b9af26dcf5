/*
 * Handles the reply to a reminder setting request and speaks up only when something goes wrong. A
 * null body, a body JsonParser2 cannot turn into a BaseBean, or a non-zero code each show a short
 * toast, while code 0 stays silent. A request error toasts the exception's text.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 作品更新提醒设置响应回调。
 */
class WorksRemindSettingCallback extends StringCallback {
    final WorksUpdataRemindActivity activity;

    WorksRemindSettingCallback(WorksUpdataRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSettingResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showToast(activity.appContext, "设置失败  e=" + e.toString(), Toast.LENGTH_SHORT);
    }

    /** 解析设置请求返回结果，失败时提示。 */
    public void handleSettingResponse(String response, int id) {
        if (response != null) {
            // No data class is passed, so the reply is read only for the common BaseBean fields
            // this method uses, code and msg.
            BaseBean bean = JsonParser2.parseBaseBeanQuietly(response, null);
            if (bean != null) {
                if (bean.getCode() != 0) {
                    AppUtils.showToast(activity.appContext, bean.getMsg(), Toast.LENGTH_SHORT);
                }
            } else {
                AppUtils.showToast(activity.appContext, "解析失败", Toast.LENGTH_SHORT);
            }
        } else {
            AppUtils.showToast(activity.appContext, "服务器返回数据错误", Toast.LENGTH_SHORT);
        }
    }
}
