/*
 * Handles a score submission reply without event reporting. Code 0 toasts success, hides progress
 * and finishes; code 75 toasts the server message and finishes; other codes only toast the
 * message.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ScoreSendSimpleCallback extends StringCallback {
    final ScoreSendActivity activity;

    ScoreSendSimpleCallback(ScoreSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSimpleSendResult((String) response, id);
    }

    public void handleSimpleSendResult(String s, int id) {
        BaseBean response = JsonParser2.parseBaseBeanQuietly(s, null);
        // A null parse result ends the call silently, with no toast.
        if (response == null) {
            return;
        }
        if (response.getCode() == 0) {
            Toast.makeText(activity.mThis, "提交成功", Toast.LENGTH_LONG).show();
            activity.dismissProgress();
            activity.finish();
        } else if (response.getCode() == 75) {
            Toast.makeText(activity.mThis, response.getMsg(), Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            Toast.makeText(activity.mThis, response.getMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
