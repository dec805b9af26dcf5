/*
 * Handles the reply to CommentPresenter's application submission and reports through the
 * presenter's TitleListener. Code 0 shows a success text and then calls onTitleClick. Any other
 * code shows the server msg, or a fixed failure text when msg is empty, and a network error shows
 * that same fixed text.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class CommentCallback extends StringCallback {
    final CommentPresenter owner;

    CommentCallback(CommentPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleCommentResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        owner.view.onMessage("申请失败");
    }

    public void handleCommentResponse(String response, int id) {
        Logger.logErrorWithTag(CommentPresenter.class.getSimpleName(), response);
        int code = JsonUtils.getJsonInt(response, "code");
        // Only code 0 is success; onTitleClick is reached only on this branch.
        if (code == 0) {
            // 申请成功
            owner.view.onMessage("申请成功");
            owner.view.onTitleClick();
        } else {
            if (!TextUtils.isEmpty(JsonUtils.getJsonString(response, "msg"))) {
                owner.view.onMessage(JsonUtils.getJsonString(response, "msg"));
            } else {
                owner.view.onMessage("申请失败");
            }
        }
    }
}
