/*
 * Finish listener for BookAllCommentActivity requests; onFinish does nothing, and the class only
 * keeps the activity reference.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyCallback implements ApiRequest.OnFinishListener {
    final BookAllCommentActivity owner;

    EmptyCallback(BookAllCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }
}
