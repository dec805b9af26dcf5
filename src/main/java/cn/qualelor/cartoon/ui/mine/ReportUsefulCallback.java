/*
 * Forwards a paged issue response to the activity's handleIssueData with the refresh flag fixed at
 * construction; on error it only marks the recycler view's load as finished.
 */
package cn.qualelor.cartoon.ui.mine;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ReportUsefulCallback extends StringCallback {

    final ReportUsefulIssueAc activity;
    final boolean isRefresh;

    ReportUsefulCallback(ReportUsefulIssueAc activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onResponse(Object response, int id) {
        handleResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.recyclerView.setOnLoadFinish(true);
    }

    public void handleResult(String response, int id) {
        activity.handleIssueData(response, isRefresh);
    }
}
