/*
 * Toggles the praise on one comment. Guests are sent to the login screen; otherwise the opposite
 * of the current praise state is sent to the praise URL, and CommentPraiseSuccessCallback applies
 * the reply.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.ui.login.LoginUI;

class CommentPraiseClickListener3 implements View.OnClickListener {
    final CommentAdapter6 adapter;
    final ZpComicCommentsRequerBead comment;

    CommentPraiseClickListener3(CommentAdapter6 adapter, ZpComicCommentsRequerBead comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // 用户没有登录，跳转到登录页面
        if (!AppUtils.getAppContext(adapter.context).isUserLoggedInFlag()) {
            AppUtils.startActivity(adapter.context, LoginUI.class);
        } else {
            int tempType;
            // The request type flips the current state: is_praise 0 sends 1, and any other value
            // sends 0.
            if (comment.getIs_praise() == 0) {
                tempType = 1;
            } else {
                tempType = 0;
            }
            int userId = AppUtils.getAppContext(adapter.context).getUserId();
            // 网络连接失败提示
            if (!AppUtils.getAppContext(adapter.context).isNetworkConnected()) {
                AppUtils.showToast(adapter.context, "网络连接失败，请检查设置", 2000);
                return;
            } else {
                // 初始化 ApiRequest request
                ApiRequest request = new ApiRequest(adapter.context, null, new CommentPraiseSuccessCallback(this, tempType));
                request.setErrorListener(new CommentPraiseErrorCallback(this));
                request.setUrl(UrlConfig.giveCommentPraiseUrl);
                request.addParam("userid", userId);
                request.addParam("commentid", comment.getId());
                request.addParam("type", tempType);
                request.setCacheable(true);
                request.execute();
            }
        }
    }
}
