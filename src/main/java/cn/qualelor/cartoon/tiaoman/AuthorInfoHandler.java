/*
 * Success callback for the author-info request. A null payload clears the adapter's author info
 * without a redraw. Otherwise the payload is cast to AuthorInfo and, if the adapter exists, set
 * together with the current chapter id before the whole list is redrawn.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.http.ApiRequest;

class AuthorInfoHandler implements ApiRequest.OnSuccessListener {
    final TiaomanReadActivity activity;

    AuthorInfoHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        if (data == null) {
            if (activity.imageAdapter != null) {
                activity.imageAdapter.setAuthorInfo((AuthorInfo) null);
            }
        } else {
            // The cast throws ClassCastException if the request delivers an object of another
            // type.
            AuthorInfo info = (AuthorInfo) data;
            if (info == null) {
                if (activity.imageAdapter != null) {
                    activity.imageAdapter.setAdInfo((AdInfo) null);
                }
            } else {
                if (activity.imageAdapter != null) {
                    activity.imageAdapter.setAuthorInfo(info);
                    activity.imageAdapter.setCommentChapterId(activity.chapterId);
                    activity.imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
