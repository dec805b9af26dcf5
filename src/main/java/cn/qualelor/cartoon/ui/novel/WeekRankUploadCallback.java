/*
 * Handles the week rank request result for one pull gesture. Every outcome first ends the matching
 * pull animation: down for a refresh, up for a load-more. On success the result map's list is
 * appended, after clearing on a refresh, and its end becomes the next pageNum.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class WeekRankUploadCallback implements BaseRequestTask.RequestCallback {
    final NovelWeekRankActivity activity;
    final boolean isRefresh;

    WeekRankUploadCallback(NovelWeekRankActivity novelWeekRankActivity, boolean isRefresh) {
        this.activity = novelWeekRankActivity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object results, Map<String, Object> params, Map<String, File> files) {
        // update tracks whether the adapter needs a notify. A refresh always needs one, since it
        // cleared rows, and a load-more needs one only when rows arrived.
        boolean update = false;
        if (this.isRefresh) {
            this.activity.refreshList.onPullDownRefreshComplete();
        } else {
            this.activity.refreshList.onPullUpRefreshComplete();
        }
        Map map = (Map) results;
        // results must be a Map with a list entry and an Integer end entry.
        ArrayList list = (ArrayList) map.get("list");
        int end = ((Integer) map.get("end")).intValue();
        if (this.isRefresh) {
            this.activity.novelList.clear();
            update = true;
        }
        if (list != null && list.size() > 0) {
            this.activity.novelList.addAll(list);
            update = true;
        }
        if (update) {
            this.activity.adapter.notifyDataSetChanged();
        }
        // An end of 0 keeps the old pageNum, so the next pull-up asks for the same offset again.
        // For example, end 20 sets pageNum to 20.
        if (end != 0) {
            this.activity.pageNum = end;
        }
    }

    @Override
    public void onError(ApiError apiError, Map<String, Object> map, Map<String, File> map2) {
        if (this.isRefresh) {
            this.activity.refreshList.onPullDownRefreshComplete();
        } else {
            this.activity.refreshList.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onException(ApiException e, Map<String, Object> map, Map<String, File> map2) {
        if (this.isRefresh) {
            this.activity.refreshList.onPullDownRefreshComplete();
        } else {
            this.activity.refreshList.onPullUpRefreshComplete();
        }
    }
}
