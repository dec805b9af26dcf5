/*
 * Error hook for loadComments that shows the tip layout with the failure image and the message
 * RetryClickListener2 waits for; list visibility is left as it was.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

class RequestFailureHandler implements ApiRequest.OnErrorListener {

    final CartoonAllCommentFragment fragment;

    @Override
    public void onError(com.d.a.a.core.Result result) {
        fragment.tipLayout.setVisibility(View.VISIBLE);
        fragment.tipImage.setImageResource(R.drawable.fail_img);
        fragment.tipText.setText("\u8BF7\u70B9\u51FB\u56FE\u7247\u91CD\u65B0\u8FDB\u884C\u52A0\u8F7D");
    }

    RequestFailureHandler(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
