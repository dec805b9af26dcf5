/*
 * When the comment-count request fails, hides the activity's comment-count text view; nothing else
 * changes.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentFailListener implements ApiRequest.OnErrorListener {
    final TiaomanReadActivity activity;

    CommentFailListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.d.a.a.core.Result errorInfo) {
        activity.commentNumText.setVisibility(View.GONE);
    }
}
