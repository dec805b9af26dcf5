/*
 * Toggles the current user's praise on a comment. A logged-out user is sent to LoginUI; otherwise
 * the type is 1 to praise an unpraised comment and 0 to withdraw. Without a network only a toast
 * is shown; with one, the request posts user id, comment id and type to the praise URL, and
 * PraiseSuccessListener applies the result.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;

class PraiseClickListener3 implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final Comment comment;

    PraiseClickListener3(CommentAdapter3 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        //判断是否登录
        if (!AppUtils.getAppContext(adapter.context).isUserLoggedInFlag()) {
            //未登录去登陆
            AppUtils.startActivity(adapter.context, LoginUI.class);
        } else {
            //已登陆给评论点赞
            int praisetype = 0;
            // Any praise value other than 0 counts as praised, so the click withdraws it.
            if (comment.getPraise() == 0) {//已登陆没给评论点过赞
                praisetype = 1;//点赞
            } else {//删除点赞
                praisetype = 0;//取消点赞
            }
            //获取用户id
            int userId = AppUtils.getAppContext(adapter.context).getUserId();
            // The type sent is also handed to PraiseSuccessListener, which sets the local praise
            // flag from it.
            final int praisetype1 = praisetype;
            //判断网络是否连接
            if (!AppUtils.getAppContext(adapter.context).isNetworkConnected()) {//网络连接失败
                AppUtils.showToast(adapter.context, "网络连接失败，请检查设置", 2000);
            } else {
                ApiRequest apiRequest = new ApiRequest(adapter.context, null, new PraiseSuccessListener(this,praisetype1));
                apiRequest.setErrorListener(new PraiseErrorListener2(this));
                apiRequest.setUrl(UrlConfig.giveCommentPraiseUrl);
                apiRequest.addParam("userid", userId);
                apiRequest.addParam("commentid", comment.getCommentId());
                apiRequest.addParam("type", praisetype1);
                apiRequest.setCacheable(true);
                apiRequest.execute();
            }
        }
    }
}
