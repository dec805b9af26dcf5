/*
 * Fills the detail activity's author comment preview with up to three comments from a response,
 * then updates the comment tips.
 */
package cn.qualelor.cartoon.ui.novel;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;

class TopCommentsCallback implements CommentListRequest.CommentCallback {
    final NovelDetailActivity activity;

    TopCommentsCallback(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, int pageStart, int pageEnd, int total, int pageFlag) {
        ArrayList<Comment> comments = (ArrayList<Comment>) data;
        // An empty response keeps the existing author comments.
        if (!comments.isEmpty()) {
            activity.authorComments.clear();
            // Five comments give three, and one comment gives one.
            int limit = Math.min(comments.size(), 3);
            for (int i = 0; i < limit; i++) {
                activity.authorComments.add(comments.get(i));
            }
            activity.authorCommentAdapter.notifyDataSetChanged();
        }
        // Tips update on every response; unlike CommentsCallback, no comment count is refreshed
        // here.
        activity.updateCommentTips();
    }

    @Override
    public void onResult(com.d.a.a.core.Result result) {
    }

    @Override
    public void onError(com.d.a.a.core.RequestData requestData) {
    }
}
