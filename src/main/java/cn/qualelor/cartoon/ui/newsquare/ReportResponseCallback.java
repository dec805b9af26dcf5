/*
 * Turns the server's plain-text reply to a comment report into a toast, chosen by the code field
 * read from the JSON text.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ReportResponseCallback extends StringCallback {
    final CardCommentDetailActivity activity;

    ReportResponseCallback(CardCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleReportResult((String)response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // An error only triggers a network check, and no toast is shown.
        if(!NetworkUtils.checkNetwork(activity)){
        }
    }

    public void handleReportResult(String response, int id) {
        int code = JsonUtils.getJsonInt(response, "code");
        // Code 0 shows report_success and 50 shows report_successful_verification. Any other
        // value, including a missing code, shows operation_failure.
        if (code == 0) {
            AppUtils.showToast(activity.mThis, R.string.report_success);
        } else if (code == 50) {
            AppUtils.showToast(activity.mThis, R.string.report_successful_verification);
        }else {
            AppUtils.showToast(activity.mThis, R.string.operation_failure);
        }
    }
}
