/*
 * Sends a like or unlike for a comment. A logged-out user is sent to the login screen instead.
 * When the comment is not yet liked, type becomes 1 and two analytics events are logged; otherwise
 * type stays 0. With no network a toast appears and nothing is sent. The local praise flag is not
 * changed here; PraiseResponseListener3 sets it from type after the server answers.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;

import com.umeng.analytics.MobclickAgent;

 class PraiseClickListener9 implements View.OnClickListener {
     final CommentAdapter5 owner;
     final Comment comment;

     PraiseClickListener9(CommentAdapter5 commentAdapter5, Comment comment) {
         this.owner = commentAdapter5;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 when the comment's praise is anything other than 0, so a second tap sends the
        // reverse action.
        int type = 0;
        if (!AppUtils.getAppContext(owner.activity).isUserLoggedInFlag()) {
            AppUtils.startActivity(owner.activity, LoginUI.class);
        } else {
            if (comment.getPraise() == 0) {
                MobclickAgent.onEvent(owner.activity,"event_discuss_praise_button_num");
                EventSender.trackUmsEvent(owner.activity,"event_discuss_praise_button_num",0,null);
                type = 1;
            }
            int userId = AppUtils.getAppContext(owner.activity).getUserId();
            if (!AppUtils.getAppContext(owner.activity).isNetworkConnected()) {
                AppUtils.showToast(owner.activity, "网络连接失败，请检查设置", 2000);
            } else {
                // The type is captured in the response listener so the local flag matches what was
                // requested.
                ApiRequest request = new ApiRequest(owner.activity, null, new PraiseResponseListener3(this, type));
                request.setErrorListener(new PraiseErrorListener3(this));
                request.setUrl(UrlConfig.giveCommentPraiseUrl);
                request.addParam("userid", userId);
                request.addParam("commentid", comment.getCommentId());
                request.addParam("type", type);
                request.setCacheable(true);
                request.execute();
            }
        }
    }
}
