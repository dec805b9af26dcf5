/*
 * Runs when a comment-list request ends. It makes the refresh-complete call that matches
 * isPullDown on the list and closes the loading dialog.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentsCompleteCallback implements ApiRequest.OnFinishListener {
    final ChapterCommentFragment owner;

    CommentsCompleteCallback(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        if (owner.isPullDown) {
            owner.commentsList.onPullDownRefreshComplete();
        } else {
            owner.commentsList.onPullUpRefreshComplete();
        }

        // The dialog is closed here, not in the success or error callback.
        if (owner.loadingDialog != null)
            owner.loadingDialog.dismiss();
    }
}
