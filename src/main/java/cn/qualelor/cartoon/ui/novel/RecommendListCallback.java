/*
 * Shows at most the first three comments of a loaded list through the fragment's authorAdapter,
 * then refreshes the empty-state views.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.ArrayList;

/** 作者评论列表加载回调 */
class RecommendListCallback implements CommentListRequest.CommentCallback {
    final NovelDetailFragment novelFragment;

    RecommendListCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public void onData(Object response, int bookType, int bookId, int bookVersion, int status) {
        ArrayList<Comment> list = (ArrayList<Comment>) response;
        // An empty response keeps the entries already shown. With 5 comments, indices 0 to 2 are
        // copied.
        if (!list.isEmpty()) {
            novelFragment.authorComments.clear();
            int maxCount = Math.min(list.size(), 3);
            for (int i = 0; i < maxCount; i++) {
                novelFragment.authorComments.add(list.get(i));
            }
            novelFragment.authorAdapter.notifyDataSetChanged();
        }
        // Unlike CommentListCallback, this never updates a comment count; only the empty views are
        // refreshed.
        novelFragment.updateEmptyViews();
    }

    @Override
    public void onError(RequestData requestData) {
    }
}
