/*
 * Error listener for the praise ApiRequest; it does nothing, so the comment keeps its state.
 */
package cn.qualelor.cartoon.adapter;

import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.ApiRequest;

class PraiseRequestStartListener implements ApiRequest.OnErrorListener {
    final CommentPraiseClickListener2 owner;

    PraiseRequestStartListener(CommentPraiseClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Result result) {
    }
}
