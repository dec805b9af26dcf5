/*
 * Error listener with an empty body, so a failed request gets no reaction here; the stored
 * activity is never read.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;
import com.d.a.a.core.Result;

class IgnoreProgressCallback implements ApiRequest.OnErrorListener {

    IgnoreProgressCallback(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onError(Result error) {
    }
}
