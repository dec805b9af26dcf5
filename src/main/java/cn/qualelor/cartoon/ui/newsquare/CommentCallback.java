/*
 * Applies one page of the user's comments to NewSquareCommentActivity. The response's end value is
 * stored in unusedCount, which CommentLoadMoreListener uses as the next start. A page starting at
 * 0 replaces the list instead of appending to it. The refresh spinner is stopped both on success
 * and on error.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.MyCommentItemBean;
import cn.qualelor.cartoon.bean.NewSquareMyCommentBean;

import com.zhy.http.okhttp.callback.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

class CommentCallback extends JsonCallback {

    final NewSquareCommentActivity activity;

    CommentCallback(NewSquareCommentActivity activity, Context ctx, Class<?> cls) {
        super(ctx, cls);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleComments((NewSquareMyCommentBean) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    public void handleComments(NewSquareMyCommentBean result, int id) {
        super.onResponse(result, id);
        if (result != null) {
            activity.unusedCount = result.getEnd();
            // An end of 0 is treated as the last page and load-more freshing is turned off. Any
            // other value turns it back on and marks the current load finished.
            if (activity.unusedCount == 0) {
                activity.recyclerView.setLoadMoreFreshing(false);
            } else {
                activity.recyclerView.setLoadMoreFreshing(true);
                activity.recyclerView.setOnLoadFinish(true);
            }
            ArrayList<MyCommentItemBean> list = result.getData();
            if (list != null && list.size() != 0) {
                // Start 0 is the first page, which CommentRefreshListener requests. For example,
                // start 0 with 10 items leaves exactly those 10, while a later start of 10 appends
                // after them.
                if (result.getStart() == 0) {
                    activity.commentList.clear();
                }
                activity.commentList.addAll(list);
                activity.commentAdapter.setComments(activity.commentList);
                activity.commentAdapter.notifyDataSetChanged();
            }
            // This runs even when the page had no items, so the empty view matches the current
            // list.
            activity.updateEmptyState();
        }
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
