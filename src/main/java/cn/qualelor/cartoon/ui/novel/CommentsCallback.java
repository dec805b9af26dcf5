/*
 * Fills the detail activity's comment preview with up to three comments from a comment list
 * response, then refreshes its count and tips.
 */
package cn.qualelor.cartoon.ui.novel;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;

class CommentsCallback implements CommentListRequest.CommentCallback {
    final NovelDetailActivity activity;

    CommentsCallback(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, int pageStart, int pageEnd, int total, int pageFlag) {
        ArrayList<Comment> comments = (ArrayList<Comment>) data;
        // An empty page leaves the previous preview in place instead of clearing it.
        if (!comments.isEmpty()) {
            activity.comments.clear();
            // For example, seven comments show three and two comments show two.
            int limit = Math.min(comments.size(), 3);
            for (int i = 0; i < limit; i++) {
                activity.comments.add(comments.get(i));
            }
            activity.commentsAdapter.notifyDataSetChanged();
        }
        // The comment count is refreshed from pageFlag only for the first page.
        if (pageStart == 0) {
            activity.refreshCommentCount(pageFlag);
        }
        // Tips are updated on every response, whether it was empty or not.
        activity.updateCommentTips();
    }

    @Override
    public void onResult(com.d.a.a.core.Result result) {
    }

    @Override
    public void onError(com.d.a.a.core.RequestData requestData) {
    }
}
