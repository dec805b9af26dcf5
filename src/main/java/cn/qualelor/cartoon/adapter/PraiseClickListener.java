/*
 * Toggles the current user's praise on a comment through an API request. A logged-out user is sent
 * to the login screen instead. With no network a toast shows and nothing is sent. Otherwise it
 * sends the user id, the comment id and a toggle type to one of two URLs chosen by the adapter's
 * type. Updating the flag and count is left to PraiseResponseListener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.ui.login.LoginUI;

class PraiseClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Comment comment;

    PraiseClickListener(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public void onClick(View view) {
        if (!AppUtils.getAppContext(this.adapter.activity).isUserLoggedInFlag()) {
            AppUtils.startActivity(this.adapter.activity, LoginUI.class);
        } else {
            // A praise flag of 0 sends type 1; any other flag sends 0, so a flag of 1 sends 0.
            int type = 0;
            if (this.comment.getPraise() == 0) {
                type = 1;
            }

            int userId = AppUtils.getAppContext(this.adapter.activity).getUserId();
            if (!AppUtils.getAppContext(this.adapter.activity).isNetworkConnected()) {
                AppUtils.showToast(this.adapter.activity, "网络连接失败，请检查设置", 2000);
            } else {
                // The response listener keeps the type that was sent, so the flag it sets on
                // success matches this request.
                ApiRequest apiReq = new ApiRequest(this.adapter.activity, null, new PraiseResponseListener(this, type));

                apiReq.setErrorListener(new PraiseErrorListener(this));
                // Adapter type 0 uses UrlConfig's comment praise URL; every other type uses
                // ApiUrls.PRAISE_COMMENT_URL.
                if (this.adapter.type == 0) {
                    apiReq.setUrl(UrlConfig.giveCommentPraiseUrl);
                } else {
                    apiReq.setUrl(ApiUrls.PRAISE_COMMENT_URL);
                }

                apiReq.addParam("userid", userId);
                apiReq.addParam("commentid", this.comment.getCommentId());
                apiReq.addParam("type", type);
                apiReq.setCacheable(true);
                apiReq.execute();
            }
        }
    }
}
