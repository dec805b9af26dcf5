/*
 * String callback for the report request. The response body is read as JSON, and its code field
 * picks the toast shown to the user.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ReportResponseCallback extends StringCallback {
    private final SquareCommentAdapter2 adapter;

    ReportResponseCallback(SquareCommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleReportResult((String) response, id);
    }

    /**
     * Errors are only printed to standard output, and no toast is shown.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        System.out.println("---------------e" + e);
        if (!NetworkUtils.checkNetwork(adapter.context)) {
        }
    }

    /**
     * Code 0 shows the report-success text and 50 the report_successful_verification text. Any
     * other value, including a missing code, shows the generic operation-failure text.
     */
    public void handleReportResult(String message, int id) {
        int code = JsonUtils.getJsonInt(message, "code");
        if (code == 0) {
            AppUtils.showToast(adapter.context, R.string.report_success);
        } else if (code == 50) {
            AppUtils.showToast(adapter.context, R.string.report_successful_verification);
        } else {
            AppUtils.showToast(adapter.context, R.string.operation_failure);
        }
    }

}
