/*
 * Merges one page of comment results into the activity's comment list and refreshes its adapter.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.http.ApiRequest;

class CommentLoadCallback2 implements ApiRequest.OnSuccessListener {
    final SquareDetailNewActivity activity;

    CommentLoadCallback2(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resObj) {
        if(resObj != null) {
            SquareComment squareComment = (SquareComment)resObj;
            if(squareComment.data != null && squareComment.data.size() > 0) {
                // A commentStart of 0 marks a first page, so old entries are replaced rather than
                // appended; later pages append, and commentStart moves to the server's end value
                // for the next request.
                if(this.activity.commentStart == 0) {
                    this.activity.comments.clear();
                }

                this.activity.comments.addAll(squareComment.data);
                this.activity.commentAdapter.notifyDataSetChanged();
                this.activity.commentStart = squareComment.end;
            } else if(this.activity.commentStart == 0) {
                this.activity.comments.clear();
                this.activity.commentAdapter.notifyDataSetChanged();
            }
        } else if(this.activity.commentStart == 0) {
            this.activity.comments.clear();
            this.activity.commentAdapter.notifyDataSetChanged();
        }

        // canRefresh is set back to true on every path, which allows the next load.
        this.activity.canRefresh = true;
    }
}
