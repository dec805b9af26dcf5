/*
 * List callback used only to toggle the activity's red point: it shows for request type 1 and
 * hides for any other type; start and refresh events are ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.model.ReadHistory;
import cn.qualelor.cartoon.request.CommentListTask2;

import java.util.List;

class ReportTypeCallback implements CommentListTask2.CommentListCallback {

    final ReportActivity activity;

    ReportTypeCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCommentsLoaded(int start, int next, int count, int requestType, List<ReadHistory> comments, boolean isCache) {
        if (requestType == 1) {
            activity.redPoint.setVisibility(View.VISIBLE);
        } else {
            activity.redPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(boolean refresh) {
    }
}
