/*
 * Turns the reply to CirclePostAdapter.reportPost into a toast that matches the result code.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ReportResponseHandler extends StringCallback {
    final CirclePostAdapter adapter;

    ReportResponseHandler(CirclePostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleReportResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors are printed and the network is checked; no toast is shown from here.
        System.out.println("---------------e" + e);
        if (!NetworkUtils.checkNetwork(adapter.context)) {
            return;
        }
    }

    public void handleReportResult(String response, int id) {
        final int errorCode = ResponseParser.checkCode(response, adapter.context);

        // Codes 0 and 50 each have their own success message, and every other code returned by
        // checkCode shows operation_failure.
        if (errorCode == 0) {
            AppUtils.showToast(adapter.context, R.string.report_success);
        } else if (errorCode == 50) {
            AppUtils.showToast(adapter.context, R.string.report_successful_verification);
        } else {
            AppUtils.showToast(adapter.context, R.string.operation_failure);
        }
    }
}
