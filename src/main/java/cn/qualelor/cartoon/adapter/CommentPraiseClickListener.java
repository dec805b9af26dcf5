/*
 * Toggles the current user's praise on one comment. A user who is not logged in is sent to
 * LoginUI, and a missing network connection shows a toast and stops. Otherwise it sends an
 * ApiRequest with the user id, comment id and requested type. The comment's own praise state
 * changes only in PraiseResponseCallback, after the request succeeds.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;

class CommentPraiseClickListener
        implements View.OnClickListener {
    final Comment comment;
    final CommentAdapter adapter;

    CommentPraiseClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        int type;
        if (!AppUtils.getAppContext((Context) adapter.activity).isUserLoggedInFlag()) {
            AppUtils.startActivity(this.adapter.activity, LoginUI.class);
            return;
        }
        // Type 1 asks to praise and 0 asks to withdraw, the reverse of the current state. For
        // example, a comment with praise 1 sends type 0.
        type = this.comment.getPraise() == 0 ? 1 : 0;
        int userId = AppUtils.getAppContext((Context) this.adapter.activity).getUserId();
        if (!AppUtils.getAppContext((Context) this.adapter.activity).isNetworkConnected()) {
            AppUtils.showToast(this.adapter.activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8bbe\u7f6e", 2000);
            return;
        }
        ApiRequest request = new ApiRequest(this.adapter.activity, null,
                new PraiseResponseCallback(this, type));
        request.setErrorListener(new PraiseFailureCallback(this));
        // Mode 0 uses giveCommentPraiseUrl, and any other mode uses PRAISE_COMMENT_URL.
        if (this.adapter.mode == 0) {
            request.setUrl(UrlConfig.giveCommentPraiseUrl);
        } else {
            request.setUrl(ApiUrls.PRAISE_COMMENT_URL);
        }
        request.addParam("userid", Integer.valueOf(userId));
        request.addParam("commentid", Integer.valueOf(this.comment.getCommentId()));
        request.addParam("type", Integer.valueOf(type));
        request.setCacheable(true);
        request.execute();
    }
}
