/*
 * Error callback for praise requests. It ignores the result, so a failed request leaves the
 * comment's praise flag and count as they were.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

class PraiseErrorListener implements ApiRequest.OnErrorListener {
    final PraiseClickListener praiseClick;

    PraiseErrorListener(PraiseClickListener parent) {
        this.praiseClick = parent;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
    }
}
