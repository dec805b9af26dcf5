/*
 * Handles the reply to a square comment post for PlazaRequestManager. The JsonCallback base is
 * built with the class to convert the body into, and the result is cast to SquareCommentInfo. It
 * then goes through the base handler, may be toasted, and is finally handed to the manager's
 * listener.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class SquareCommentCallback extends JsonCallback {

    PlazaRequestManager owner;
    final int commentType;

    SquareCommentCallback(PlazaRequestManager owner, Context con, Class clz, int commentType) {
        super(con, clz);
        this.owner = owner;
        this.commentType = commentType;
    }

    @Override
    public void onResponse(Object o, int id) {
        onCommentPosted((SquareComment.SquareCommentInfo) o, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void onCommentPosted(SquareComment.SquareCommentInfo info, int id) {
        // The base handling runs first, before the toast and the listener call.
        super.onResponse(info, id);

        // Only commentType 1 shows the toast, and the number appended to it is commentType itself,
        // so the text always ends in +1.
        if (commentType == 1) {
            AppUtils.showToast(owner.context, "评论成功,虫票+" + commentType);
        }

        owner.listener.onCommentLoaded(info);
    }

}
