/*
 * Toggles the current user's praise on a comment through an ApiRequest. Logged-out users are sent
 * to the login screen, and offline users get a toast. The response is handled by
 * PraiseResponseListener2 and errors by PraiseRequestStartListener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;

class CommentPraiseClickListener2 implements View.OnClickListener {
    final ManCommentAdapter adapter;
    final Comment comment;

    CommentPraiseClickListener2(ManCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.getAppContext(adapter.activity).isUserLoggedInFlag()) {
            AppUtils.startActivity(adapter.activity, LoginUI.class);
        } else {
            // The target state is the opposite of the current one: 0 sends 1 (praise), and any
            // other value sends 0 (unpraise).
            int praise = (comment.getPraise() == 0) ? 1 : 0;
            int userId = AppUtils.getAppContext(adapter.activity).getUserId();
            if (!AppUtils.getAppContext(adapter.activity).isNetworkConnected()) {
                // Toast shown for 2000 ms and no request is sent.
                AppUtils.showToast(adapter.activity, "网络连接失败，请检查设置", 2000);
            } else {
                // The target state travels with the success listener, which applies it once the
                // server answers.
                ApiRequest request = new ApiRequest(adapter.activity, null, new PraiseResponseListener2(this, praise));
                request.setErrorListener(new PraiseRequestStartListener(this));
                request.setUrl(UrlConfig.giveCommentPraiseUrl);
                request.addParam("userid", userId);
                request.addParam("commentid", comment.getCommentId());
                request.addParam("type", praise);
                // The request is marked cacheable.
                request.setCacheable(true);
                request.execute();
            }
        }
    }
}
