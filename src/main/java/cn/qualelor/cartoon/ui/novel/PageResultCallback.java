/*
 * Merges one page of comments into NovelCommentsFragment, replacing the list for the first page
 * and appending for later pages.
 */
package cn.qualelor.cartoon.ui.novel;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;

class PageResultCallback implements CommentListRequest.CommentCallback {
    final NovelCommentsFragment fragment;
    /**
     * Start offset this page was requested from, where 0 marks the first page.
     */
    final int position;

    PageResultCallback(NovelCommentsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onData(Object data, int start, int pageStart, int total, int pageFlag) {
        ArrayList<Comment> comments = (ArrayList<Comment>) data;
        if (!comments.isEmpty()) {
            if (position == 0) {
                // Clearing happens only when data came back, so an empty first page keeps the old
                // rows.
                fragment.comments.clear();
            }
            fragment.comments.addAll(comments);
        }
        // The third argument becomes the new totalCount, which LoadMoreListener2 sends as the next
        // start; when it is 0, neither the count nor the adapter is updated.
        if (pageStart != 0) {
            fragment.totalCount = pageStart;
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(com.d.a.a.core.Result result) {
    }

    @Override
    public void onError(com.d.a.a.core.RequestData requestData) {
    }
}
