/*
 * Error listener for the praise request. onError makes no change, so the comment's praise flag and
 * count keep their earlier values.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

class PraiseFailureCallback
        implements ApiRequest.OnErrorListener {

    final CommentPraiseClickListener parent;

    PraiseFailureCallback(CommentPraiseClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
    }
}
