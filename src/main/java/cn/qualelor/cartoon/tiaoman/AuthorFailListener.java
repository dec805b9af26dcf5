/*
 * When the author-info request fails, clears the adapter's author info and redraws the whole list
 * with the current chapter id. Without an adapter it does nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.http.ApiRequest;

class AuthorFailListener implements ApiRequest.OnErrorListener {
    final TiaomanReadActivity activity;

    AuthorFailListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.d.a.a.core.Result errorInfo) {
        if (activity.imageAdapter != null) {
            activity.imageAdapter.setAuthorInfo((AuthorInfo) null);
            activity.imageAdapter.setCommentChapterId(activity.chapterId);
            activity.imageAdapter.notifyDataSetChanged();
        }
    }
}
