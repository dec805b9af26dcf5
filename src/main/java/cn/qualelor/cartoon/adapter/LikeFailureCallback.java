/*
 * Error handler for the comment like request; onError ignores the result, so a failed request
 * leaves the comment's like state and count as they were.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

class LikeFailureCallback implements ApiRequest.OnErrorListener {
    final LikeClickListener clickListener;

    LikeFailureCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
    }
}
