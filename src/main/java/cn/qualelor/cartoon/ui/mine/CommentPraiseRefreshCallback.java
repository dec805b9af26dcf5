package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Applies a comment-praise page result to CommentPraiseActivity the same way
 * CommentPraiseLoadCallback does. There are two differences: an empty page calls updateEmptyView,
 * and errors do not run the network check. Page 0 clears praises, a non-zero end becomes the new
 * start, and refresh chooses between refreshComplete and finishLoadMore.
 */
class CommentPraiseRefreshCallback implements BaseRequestTask.RequestCallback {
    final CommentPraiseActivity activity;
    final int page;
    final boolean refresh;

    CommentPraiseRefreshCallback(final CommentPraiseActivity activity, final int page, final boolean refresh) {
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
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onSuccess(Object result, Map<String, Object> formField, Map<String, File> fileKey) {
        // Expects an Integer under "end" and a list under "list"; without "end", unboxing throws
        // NullPointerException.
        Map map = (Map) result;
        int end = ((Integer) map.get("end")).intValue();
        ArrayList list = (ArrayList) map.get("list");
        if (this.page == 0) {
            this.activity.praises.clear();
        }
        if (list == null || list.size() == 0) {
            // updateEmptyView runs only for an empty page, before the adapter is notified; a page
            // with items does not call it.
            this.activity.updateEmptyView();
        } else {
            this.activity.praises.addAll(list);
        }
        if (this.refresh) {
            this.activity.praiseList.refreshComplete();
        } else {
            this.activity.praiseList.finishLoadMore();
        }
        this.activity.adapter.notifyDataSetChanged();
        // end 0 leaves start unchanged, so the next load repeats the previous cursor.
        if (end != 0) {
            this.activity.start = end;
        }
    }

    @Override
    public void onFinish() {
        // Stops the same indicator as the other callbacks.
        if (this.refresh) {
            this.activity.praiseList.refreshComplete();
        } else {
            this.activity.praiseList.finishLoadMore();
        }
    }
}
