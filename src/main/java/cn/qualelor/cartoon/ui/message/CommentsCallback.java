/*
 * Consumes one page of comment replies for MyCommentFragment. It records where the next page
 * starts, turns load-more on or off to match, merges the items into the fragment's shared list,
 * and refreshes the adapter and the empty view. The refresh spinner is stopped on every outcome,
 * including an error or a null response.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.Context;

import cn.qualelor.cartoon.bean.MyCommentItemBean;
import cn.qualelor.cartoon.bean.NewSquareMyCommentBean;
import cn.qualelor.cartoon.stats.ToggleStateAlt;

import com.zhy.http.okhttp.callback.JsonCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 加载评论列表回调
 */
class CommentsCallback extends JsonCallback<NewSquareMyCommentBean> {
    final MyCommentFragment fragment;

    CommentsCallback(MyCommentFragment fragment, Context context, Class<NewSquareMyCommentBean> clazz) {
        super(context, clazz);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(NewSquareMyCommentBean response, int id) {
        super.onResponse(response, id);
        if (response != null) {
            fragment.end = response.getEnd();
            // End 0 means there is no further page, so load-more is switched off; otherwise it is
            // switched back on and the finished flag is set for the next scroll.
            if (fragment.end == 0) {
                fragment.recyclerView.setLoadMoreFreshing(false);
            } else {
                fragment.recyclerView.setLoadMoreFreshing(true);
                fragment.recyclerView.setOnLoadFinish(true);
            }
            ArrayList<MyCommentItemBean> items = response.getData();
            if (items != null && items.size() != 0) {
                // A page whose start is 0 replaces the list, so a refresh does not duplicate
                // earlier items; later pages append.
                if (response.getStart() == 0) {
                    fragment.comments.clear();
                }
                fragment.comments.addAll(items);
                fragment.adapter.setComments(fragment.comments);
                fragment.adapter.notifyDataSetChanged();
                // Posted for a first-page request whether or not it returned items, but never for
                // later pages.
                if (fragment.start == 0) {
                    EventBus.getDefault().post(new ToggleStateAlt(true, 1));
                }
            } else {
                if (fragment.start == 0) {
                    EventBus.getDefault().post(new ToggleStateAlt(true, 1));
                }
            }
            fragment.updateEmptyView();
        }
        fragment.stopRefresh();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        fragment.stopRefresh();
    }
}
