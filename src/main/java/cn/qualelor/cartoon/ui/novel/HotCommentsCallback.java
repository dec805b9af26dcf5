/*
 * Stores the top hot comment for NovelCommentFragment from the response that loadHotComments
 * requests.
 */
package cn.qualelor.cartoon.ui.novel;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;

class HotCommentsCallback implements CommentListRequest.CommentCallback {
    final NovelCommentFragment fragment;

    HotCommentsCallback(NovelCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(Object data, int pageStart, int pageEnd, int total, int pageFlag) {
        ArrayList<Comment> comments = (ArrayList<Comment>) data;
        // An empty response keeps whatever hotCommentList already held, and no adapter is
        // notified, so only code that reads the list sees the change.
        if (!comments.isEmpty()) {
            fragment.hotCommentList.clear();
            // At most one comment is kept, so for three results only the first is stored.
            int limit = Math.min(comments.size(), 1);
            for (int i = 0; i < limit; i++) {
                fragment.hotCommentList.add(comments.get(i));
            }
        }
    }

    @Override
    public void onResult(com.d.a.a.core.Result result) {
    }

    @Override
    public void onError(com.d.a.a.core.RequestData requestData) {
    }
}
