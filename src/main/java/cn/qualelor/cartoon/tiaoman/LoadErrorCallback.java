/*
 * Shows the tip area with a failure image and a retry prompt. ReloadClickListener retries only
 * while the tip text equals this exact string, so the two must match.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

/** 评论加载失败回调 */
class LoadErrorCallback implements ApiRequest.OnErrorListener {
    final AuthorCommentFragment controller;

    LoadErrorCallback(AuthorCommentFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        controller.tipLayout.setVisibility(View.VISIBLE);
        controller.tipImage.setImageResource(R.drawable.fail_img);
        controller.tipText.setText("请点击图片重新进行加载");
    }
}
