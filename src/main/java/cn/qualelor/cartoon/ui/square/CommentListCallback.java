/*
 * Receives the main comment for the details screen. The first item of the returned list becomes
 * mainComment, its header is bound, and loading of its replies starts. An empty result with
 * pendingCount set closes the screen with a toast instead.
 */
package cn.qualelor.cartoon.ui.square;

import java.util.ArrayList;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class CommentListCallback implements CommentListRequest.CommentCallback {
    final SquareCommentDetailsActivity activity;
    final boolean pendingCount;

    CommentListCallback(SquareCommentDetailsActivity activity, boolean pendingCount) {
        this.activity = activity;
        this.pendingCount = pendingCount;
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public void onError(RequestData requestData) {
        // loadingDialog may not exist yet, hence the null check before dismissing it.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onData(Object data, int start, int end, int total, int commentCount) {
        ArrayList list = (ArrayList) data;
        if (!list.isEmpty()) {
            // Only the first element is used; any further elements are ignored.
            activity.mainComment = (Comment) list.get(0);
            activity.bindHeader();
            activity.loadReplies(activity.mainComment.getCommentId(), activity.targetId, false, 2, true);
        } else if (pendingCount) {
            // An empty list without pendingCount leaves the screen open and unchanged.
            activity.pendingCount = 2;
            activity.onLoadFinished();
            AppUtils.showToast(activity, R.string.not_have_comment);
            activity.finish();
        }
    }
}
