package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.NetworkUtils;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

/**
 * Loads one page of replies into the comment detail list. A request from start 0 replaces the
 * list; any other start appends. Type 3 (opened on a child reply) trims the list around that
 * reply and scrolls to it.
 */
class CommentsResponseCallback extends JsonCallback {
    final CardCommentDetailActivity activity;
    final int start;
    final int type;

    CommentsResponseCallback(CardCommentDetailActivity activity, Context context, Class clazz,
                             int start, boolean needCache, int type) {
        super(context, clazz);
        this.activity = activity;
        this.start = start;
        this.type = type;
    }

    @Override
    public void onResponse(Object response, int id) {
        onRepliesLoaded((SquareComment) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        NetworkUtils.checkNetwork(activity);
        activity.recyclerView.showLoadFailed();
    }

    public void onRepliesLoaded(SquareComment page, int id) {
        super.onResponse(page, id);
        activity.recyclerView.finishLoadMore();
        if (page == null) {
            return;
        }
        // The server's end is where the next page starts; 0 means there is no next page.
        activity.pageIndex = page.end;
        activity.recyclerView.setLoadingMoreEnabled(page.end != 0);
        if (start == 0) {
            activity.comments.clear();
        }
        List<SquareComment.SquareCommentInfo> replies = page.data;
        if (replies != null) {
            if (type == 3) {
                replies = activity.trimAndScrollTo(activity.childCommentId, replies);
            }
            activity.comments.addAll(replies);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
