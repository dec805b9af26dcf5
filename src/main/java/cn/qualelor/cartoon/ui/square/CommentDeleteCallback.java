/*
 * Runs after the server confirms a comment deletion: it removes the entry from the list the
 * adapter shows and refreshes the adapter. When the work detail is loaded, it also lowers the
 * displayed comment count by one and sets infoChanged.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.adapter.SquareCommentAdapter;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

class CommentDeleteCallback implements ApiRequest.OnSuccessListener {
    final SquareDetailNewActivity activity;
    final List comments;
    final int position;
    final SquareCommentAdapter adapter;
    final int type;
    final SquareComment.SquareCommentInfo info;

    CommentDeleteCallback(SquareDetailNewActivity activity, List comments, int position, SquareCommentAdapter adapter, int type, SquareComment.SquareCommentInfo info) {
        this.activity = activity;
        this.comments = comments;
        this.position = position;
        this.adapter = adapter;
        this.type = type;
        this.info = info;
    }

    @Override
    public void onSuccess(Object resObj) {
        AppUtils.showToast(this.activity.mThis, "删除成功");
        // position must still point at the same entry it did when the delete began; if the list
        // was reloaded in the meantime, remove drops a different comment or throws
        // IndexOutOfBoundsException.
        this.comments.remove(this.position);
        this.adapter.notifyDataSetChanged();
        // Only type 1 also asks the activity to drop the comment by id through removeComment.
        if(this.type == 1) {
            this.activity.removeComment(this.info.id);
        }

        if(this.activity.workInfo != null) {
            // The count is changed locally rather than reloaded, e.g. 8 becomes 8-1=7, and
            // formatCount renders the new value.
            this.activity.workInfo.setComment_num(this.activity.workInfo.getComment_num() - 1);
            this.activity.commentCheck.setText(this.activity.formatCount(this.activity.workInfo.getComment_num()));
            this.activity.infoChanged = true;
        }

    }
}
