/*
 * Error callback for the comment detail request that hides the comment list and shows the tip
 * layout with the failure image and a reload prompt. It ignores the error details.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

class CommentErrorCallback implements ApiRequest.OnErrorListener {
        final TiaomanCommentDetailActivity activity;
        CommentErrorCallback(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onError(com.d.a.a.core.Result error) {
        activity.tip_layout.setVisibility(View.VISIBLE);
        activity.refreshListView.setVisibility(View.GONE);
        activity.tip_img.setImageResource(R.drawable.fail_img);
        activity.tip_txt.setText("请点击图片重新进行加载");
    }
}
