/*
 * Receives a loaded comment list, shows at most its first three entries through the fragment's
 * comment adapter, and then updates the comment count and empty-state views.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.ArrayList;

/** 评论列表加载回调 */
class CommentListCallback implements CommentListRequest.CommentCallback {
    final NovelDetailFragment novelFragment;

    CommentListCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public void onData(Object response, int bookType, int bookId, int bookVersion, int status) {
        ArrayList<Comment> list = (ArrayList<Comment>) response;
        // An empty response keeps the comments already shown rather than clearing them. With 7
        // comments, the loop copies indices 0 to 2.
        if (!list.isEmpty()) {
            novelFragment.comments.clear();
            int maxCount = Math.min(list.size(), 3);
            for (int i = 0; i < maxCount; i++) {
                novelFragment.comments.add(list.get(i));
            }
            novelFragment.commentsAdapter.notifyDataSetChanged();
        }
        // The count is updated only when bookType is 0, passing status straight through.
        if (bookType == 0) {
            novelFragment.updateCommentCount(status);
        }
        // Runs for every response, empty or not, so the empty-state views always reflect the
        // current lists.
        novelFragment.updateEmptyViews();
    }

    @Override
    public void onError(RequestData requestData) {
    }
}
