/*
 * Receives the outcome of one comment-praise page request and merges the result into
 * CommentPraiseActivity's praises list, adapter and start cursor. page and refresh are fixed per
 * request: page 0 replaces the list, while refresh picks which indicator to stop. Only onError
 * also runs the network check.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Handles one page of comment-praise data. The refresh flag chooses which list indicator to stop:
 * refreshComplete() for pull-down, finishLoadMore() for load-more.
 */
class CommentPraiseLoadCallback implements BaseRequestTask.RequestCallback {
    final CommentPraiseActivity activity;
    final int page;
    final boolean refresh;

    CommentPraiseLoadCallback(final CommentPraiseActivity activity, final int page, final boolean refresh) {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void onException(ApiException e, Map<String, Object> formField, Map<String, File> fileKey) {
        if (this.refresh) {
            this.activity.praiseList.refreshComplete();
        } else {
            this.activity.praiseList.finishLoadMore();
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> formField, Map<String, File> fileKey) {
        if (this.refresh) {
            this.activity.praiseList.refreshComplete();
        } else {
            this.activity.praiseList.finishLoadMore();
        }
        // This network check runs on API errors only; onException just stops the indicator.
        NetworkUtils.checkNetwork(this.activity);
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> formField, Map<String, File> fileKey) {
        // The result must be a map holding an Integer under "end" and a list under "list"; a
        // missing "end" throws NullPointerException when unboxed.
        Map<String, Object> map = (Map) result;
        int end = ((Integer) map.get("end")).intValue();
        ArrayList praiseList = (ArrayList) map.get("list");
        if (this.page == 0) {
            // A page-0 result clears the list even when the new list is empty, so a refresh that
            // returns nothing leaves the screen empty.
            this.activity.praises.clear();
        }
        if (!(praiseList == null || praiseList.size() == 0)) {
            this.activity.praises.addAll(praiseList);
        }
        if (this.refresh) {
            this.activity.praiseList.refreshComplete();
        } else {
            this.activity.praiseList.finishLoadMore();
        }
        this.activity.adapter.notifyDataSetChanged();
        // An end of 0 keeps the old cursor: with start at 40 and end 0, the next request still
        // uses 40.
        if (end != 0) {
            this.activity.start = end;
        }
    }

    @Override
    public void onFinish() {
        // Stops the same indicator the other callbacks stop.
        if (this.refresh) {
            this.activity.praiseList.refreshComplete();
        } else {
            this.activity.praiseList.finishLoadMore();
        }
    }
}
