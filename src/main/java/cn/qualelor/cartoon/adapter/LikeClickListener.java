/*
 * Toggles the current user's like on a comment. A user who is not logged in is sent to the login
 * screen. Otherwise, when a network is available, it posts the user id, comment id and like type
 * to the praise URL, and LikeResponseCallback applies the result while LikeFailureCallback
 * receives errors.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;

class LikeClickListener implements View.OnClickListener {
    final BookDetailAdapter2 adapter;
    final Comment comment;

    LikeClickListener(BookDetailAdapter2 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.getAppContext(adapter.context).isUserLoggedInFlag()) {
            AppUtils.startActivity(adapter.context, LoginUI.class);
        } else {
            // 1 likes the comment, 0 takes the like back
            int type;
            // A praise value of 0 sends type 1, and any other value, including a negative one,
            // sends type 0.
            if (comment.getPraise() == 0) {
                type = 1;
            } else {
                type = 0;
            }
            int userId = AppUtils.getAppContext(adapter.context).getUserId();
            // When offline, a fixed toast is shown with 2000 as its duration argument and no
            // request is made, so the like state stays as it was.
            if (!AppUtils.getAppContext(adapter.context).isNetworkConnected()) {
                AppUtils.showToast(adapter.context,
                        "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8bbe\u7f6e", 2000);
            } else {
                // The chosen type goes to the success callback so the local praise flag changes
                // only after the server answers.
                ApiRequest request = new ApiRequest(adapter.context, null, new LikeResponseCallback(this, type));
                request.setErrorListener(new LikeFailureCallback(this));
                request.setUrl(UrlConfig.giveCommentPraiseUrl);
                request.addParam("userid", Integer.valueOf(userId));
                request.addParam("commentid", Integer.valueOf(comment.getCommentId()));
                request.addParam("type", Integer.valueOf(type));
                request.setShowLoading(true);
                request.execute();
            }
        }
    }
}
