/*
 * Merges one page of point bills from a request reply into the activity's list and then ends the
 * pull-up refresh. The reply map supplies start and end offsets and a list, and the end offset
 * becomes the activity's page. Exceptions and errors only end the refresh.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class PointBillLoadCallback implements BaseRequestTask.RequestCallback {
    final PointBillActivity activity;

    PointBillLoadCallback(PointBillActivity pointBillActivity) {
        this.activity = pointBillActivity;
    }

    @Override
    public void onException(ApiException e, Map<String, Object> values, Map<String, File> files) {
        this.activity.pullListView.onPullUpRefreshComplete();
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> values, Map<String, File> map) {
        Map<String, Object> pageMap = (Map) result;
        int start = ((Integer) pageMap.get("start")).intValue();
        int end = ((Integer) pageMap.get("end")).intValue();
        ArrayList bills = (ArrayList) pageMap.get("list");
        if (bills == null || bills.size() == 0) {
            if (!(this.activity.bills == null || this.activity.bills.size() == 0)) {
            }
        } else {
            // A start of 0 marks the first page, so it replaces the list instead of appending to
            // it. For example, start 0 with end 20 shows just those 20 bills, and a later reply
            // with start 20 appends to them.
            if (start == 0) {
                this.activity.bills.clear();
            }
            this.activity.bills.addAll(bills);
        }
        this.activity.billAdapter.notifyDataSetChanged();
        this.activity.pullListView.onPullUpRefreshComplete();
        // An end of 0 leaves page at its previous value.
        if (end != 0) {
            this.activity.page = end;
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> values, Map<String, File> files) {
        this.activity.pullListView.onPullUpRefreshComplete();
    }
}
