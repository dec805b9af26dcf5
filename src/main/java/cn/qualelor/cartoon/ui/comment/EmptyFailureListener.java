/*
 * Error listener for the details screen's API requests whose onError does nothing, so failures
 * pass without any visible effect.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.http.ApiRequest.OnErrorListener;

import com.d.a.a.core.Result;

class EmptyFailureListener implements OnErrorListener {

    final BookCommentDetailsActivity activity;

    EmptyFailureListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Result result) {
    }
}
