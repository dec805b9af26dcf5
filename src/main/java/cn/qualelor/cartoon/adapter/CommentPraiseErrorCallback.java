/*
 * Receives failed praise requests and ignores them, so the comment's praise state and count stay
 * as they were.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;
import com.d.a.a.core.Result;

class CommentPraiseErrorCallback implements ApiRequest.OnErrorListener {
    final CommentPraiseClickListener3 outerListener;

    CommentPraiseErrorCallback(CommentPraiseClickListener3 outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onError(Result error) {
    }
}
