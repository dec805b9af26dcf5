/*
 * Handles the reply to a comment report by parsing it as a plain BaseBean. On code 0 it shows a
 * long toast saying the report succeeded and will be checked soon. Other codes, unparseable bodies
 * and network errors show nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ScoreReportCallback extends StringCallback {
    final ScoreDetailActivity activity;

    ScoreReportCallback(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        handleReportResult((String) response, id);
    }

    public void handleReportResult(String s, int id) {
        BaseBean response = JsonParser2.parseBaseBeanQuietly(s, BaseBean.class);
        if (response != null && response.getCode() == 0) {
            Toast.makeText(activity, "举报成功,我们会尽快核实", Toast.LENGTH_LONG).show();
        }
    }
}
