/*
 * When a comment-list request fails, the list is hidden and the tip layout shows the failure image
 * and the tap-to-reload text. That image reloads through the listener initViews gives it.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

class CommentsErrorCallback implements ApiRequest.OnErrorListener {
    final ChapterCommentFragment owner;

    CommentsErrorCallback(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        owner.tipLayout.setVisibility(View.VISIBLE);
        owner.commentsList.setVisibility(View.GONE);

        owner.mErrorCommentView.setImageResource(R.drawable.fail_img);
        owner.mErrortip.setText("请点击图片重新进行加载");
    }
}
