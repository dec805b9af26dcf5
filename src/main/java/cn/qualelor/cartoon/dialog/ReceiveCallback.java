/*
 * Handles the server reply to a reward claim made from UserRecallDialog, turning it into a toast
 * and, on success, closing that screen. onResponse casts the body to String and hands it to
 * handleResponse, which checks in turn for a missing body, an unparseable body and a nonzero
 * result code.
 */
package cn.qualelor.cartoon.dialog;

import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ReceiveCallback extends StringCallback {
    final UserRecallDialog dialog;

    ReceiveCallback(UserRecallDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        // Only the error path clears the dialog's requesting flag here.
        dialog.requesting = false;
        AppUtils.showToast(dialog, "发生错误  e=" + e.toString(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }


    public void handleResponse(String response, int id) {
        if (response != null) {
            BaseBean bean = null;
            bean = JsonParser2.parseBaseBeanQuietly(response, null);
            if (bean != null) {
                // Code 0: toast, then sendCloseEvent, then finish; any other code shows the
                // server's own message.
                if (bean.getCode() == 0) {
                    AppUtils.showToast(dialog, "领取成功", Toast.LENGTH_SHORT);
                    dialog.sendCloseEvent();
                    dialog.finish();
                } else {
                    AppUtils.showToast(dialog, bean.getMsg(), Toast.LENGTH_SHORT);
                }
            } else {
                AppUtils.showToast(dialog, "解析失败", Toast.LENGTH_SHORT);
            }
        } else {
            AppUtils.showToast(dialog, "发生服务器错误", Toast.LENGTH_SHORT);
        }
    }
}
