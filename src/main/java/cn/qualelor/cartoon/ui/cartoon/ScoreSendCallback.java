/*
 * Handles the reply to a score submission by parsing it as a bare BaseBean and choosing one of
 * three outcomes by response code. Unparseable bodies and network errors do nothing, leaving the
 * screen and any progress display as they are.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ScoreSendCallback extends StringCallback {
    final ScoreSendActivity activity;

    ScoreSendCallback(ScoreSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSendResult((String) response, id);
    }

    public void handleSendResult(String s, int id) {
        BaseBean response = JsonParser2.parseBaseBeanQuietly(s, null);
        if (response == null) {
            return;
        }
        // Code 0 shows a success toast, hides progress, reports the 评分发布_ok event with 574 when a
        // progress helper exists, and closes the screen.
        if (response.getCode() == 0) {
            Toast.makeText(activity.mThis, "提交成功", Toast.LENGTH_LONG).show();
            activity.dismissProgress();
            if (activity.progressHelper != null) {
                activity.progressHelper.reportEvent("评分发布_ok", 574);
            }
            activity.finish();
        } else if (response.getCode() == 75) {
            Toast.makeText(activity.mThis, response.getMsg(), Toast.LENGTH_LONG).show();
            activity.dismissProgress();
            activity.finish();
        } else {
            Toast.makeText(activity.mThis, response.getMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
