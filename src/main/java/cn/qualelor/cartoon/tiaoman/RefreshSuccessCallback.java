/*
 * Success callback for the comment detail request that shows the list, hides the tip layout,
 * derives thumbUrl from the first top comment's chapter thumb, and then binds the data and loads
 * replies.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.http.ApiRequest;

class RefreshSuccessCallback implements ApiRequest.OnSuccessListener {
        final TiaomanCommentDetailActivity activity;
        RefreshSuccessCallback(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(Object o) {
        activity.refreshListView.setVisibility(View.VISIBLE);
        activity.tip_layout.setVisibility(View.GONE);
        if (activity.topComments.size() > 0 &&!TextUtils.isEmpty(activity.topComments.get(0).getChapterThumb())) {
            activity.thumbUrl = activity.topComments.get(0).getChapterThumb();
            // A thumb that does not start with http gets cdnUrl prefixed: cdnUrl "X/" with thumb
            // "a.jpg" gives "X/a.jpg".
            if (!activity.thumbUrl.contains("http")||!activity.thumbUrl.startsWith("http")) {
                activity.thumbUrl = activity.cdnUrl+activity.topComments.get(0).getChapterThumb();
            }
        }
        // The comment data is bound before replies are requested, and both steps run after
        // thumbUrl is settled.
        activity.bindCommentData();
        activity.loadReplies();
    }
}
