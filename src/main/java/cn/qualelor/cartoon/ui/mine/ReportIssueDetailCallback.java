/*
 * Handles a paged report detail response. It reads the JSON code and, on code 0, stores the
 * returned end offset on the activity and decodes the inner data array into ReportDetailInfo
 * items. isRefresh, fixed at construction, chooses between replacing and appending the adapter
 * items. Errors are ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.ReportDetailInfo;
import cn.qualelor.cartoon.common.JsonUtils;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ReportIssueDetailCallback extends StringCallback {
    final ReportIssueDetailAc detailActivity;
    final boolean isRefresh;

    ReportIssueDetailCallback(ReportIssueDetailAc detailActivity, boolean isRefresh) {
        this.detailActivity = detailActivity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Object response, int id) {
        String currentPageString = (String) response;
        parseList(currentPageString, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    /**
     * 分析数据
     *
     * @param currentPageString 举报详情列表对应的json字符串
     */
    public void parseList(String currentPageString, int id) {
        int code = JsonUtils.getJsonInt(currentPageString, "code");
        // Only code 0 touches paging and items; any other code leaves them as they were, but the
        // list still scrolls to the top.
        if (code == 0) {
            String data = JsonUtils.getJsonString(currentPageString, "data");
            // The server's end value is copied to both pendingCount and pageStart, so pageStart
            // follows the end of the last loaded page.
            detailActivity.pendingCount = JsonUtils.getJsonInt(data, "end");
            detailActivity.pageStart = detailActivity.pendingCount;
            String tiezi = JsonUtils.getJsonString(data, "data");
            List<ReportDetailInfo> details = new Gson().fromJson(tiezi, new ReportDetailListTypeToken(this).getType());
            if (isRefresh) {
                detailActivity.chatAdapter.setItems(details);
            } else {
                detailActivity.chatAdapter.addItems(details);
            }
        }
        // Runs for every response, including those with a non-zero code.
        detailActivity.recyclerView.smoothScrollToPosition(0);
    }
}
