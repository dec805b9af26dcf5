/*
 * Success listener for BookAllCommentActivity requests; it ignores the response and only keeps the
 * activity reference.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.http.ApiRequest;

class NoopResultCallback implements ApiRequest.OnSuccessListener {
    final BookAllCommentActivity owner;

    NoopResultCallback(BookAllCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
    }
}
