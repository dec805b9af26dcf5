/*
 * Handles the response to submitting a new report message. On code 0 it builds a local
 * ReportDetailInfo from the returned content and inserts it at the top of the conversation, then
 * hides the keyboard and scrolls to the top. Errors and non-zero codes leave the list unchanged.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.ReportDetailInfo;
import cn.qualelor.cartoon.bean.ReportUpLoadSucInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ReportIssueSubmitCallback extends StringCallback {
    final ReportIssueDetailAc activity;

    ReportIssueSubmitCallback(ReportIssueDetailAc activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleUploadResult((String) response, id);
    }

    public void handleUploadResult(String response, int id) {
        Gson gson = new Gson();
        BaseBean<ReportUpLoadSucInfo> bean = gson.fromJson(response, new ReportUploadResultTypeToken(this).getType());
        if (bean.getCode() == 0) {
            ReportUpLoadSucInfo info = bean.getData();
            // The timestamp is in seconds by integer division, e.g. 12345 ms becomes 12.
            ReportDetailInfo detailInfo = new ReportDetailInfo(info.getContent(), 0, System.currentTimeMillis() / 1000L);
            activity.chatAdapter.insertItem(0, detailInfo);
            activity.hideKeyboard();
            activity.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
