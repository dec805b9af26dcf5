/*
 * Moves the page that PageJsonCallback parsed into hotComments over to the displayed comments
 * list, then refreshes the adapter.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

/** 评论加载成功回调 */
class LoadSuccessCallback implements ApiRequest.OnSuccessListener {
    final AuthorCommentFragment controller;

    LoadSuccessCallback(AuthorCommentFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object response) {
        if (!controller.hotComments.isEmpty()) {
            controller.listView.setVisibility(View.VISIBLE);
            controller.tipLayout.setVisibility(View.GONE);
            // A pageStart of 0 means a first or reloaded page, so the old comments are replaced
            // rather than appended.
            if (controller.pageStart == 0)
                controller.comments.clear();
            controller.comments.addAll(controller.hotComments);
            // pageStart takes the end value that PageJsonCallback stored; for example, a page
            // reporting end 20 sets pageStart to 20.
            controller.pageStart = controller.commentCount;
        } else if (controller.pageStart == 0) {
            controller.tipLayout.setVisibility(View.VISIBLE);
            controller.tipImage.setImageResource(R.drawable.no_content_tip_img);
            controller.tipText.setText("这里空空的~");
            controller.comments.clear();
        }
        controller.commentAdapter.notifyDataSetChanged();
    }
}
