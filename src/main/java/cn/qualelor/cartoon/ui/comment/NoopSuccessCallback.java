/*
 * Success listener for BookAllCommentActivity requests whose response is discarded; it only keeps
 * the activity reference.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.http.ApiRequest;

class NoopSuccessCallback implements ApiRequest.OnSuccessListener {
    final BookAllCommentActivity owner;

    NoopSuccessCallback(BookAllCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
    }
}
