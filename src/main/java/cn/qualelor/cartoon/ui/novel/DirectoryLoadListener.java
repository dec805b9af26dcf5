/*
 * Receives comment-list pages for the detail activity and uses only the first page's total to
 * update the shown comment count; results and errors are ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.CommentListRequest;

class DirectoryLoadListener implements CommentListRequest.CommentCallback {
    final NovelNewDetailActivity activity;

    DirectoryLoadListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(com.d.a.a.core.Result result) {
    }

    @Override
    public void onData(Object obj, int page, int platform, int cacheId, int total) {
        ArrayList items = (ArrayList) obj;

        // Only page 0 updates the count, so loading further pages never changes it.
        if (page == 0) {
            activity.updateCommentCount(total);
        }
    }

    @Override
    public void onError(com.d.a.a.core.RequestData data) {
    }
}
