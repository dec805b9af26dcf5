/*
 * Toggles the like on the comment shown in the detail screen. A tap sends type 1 when the
 * activity's isPraise is false and type 0 when it is true. The request goes out only for logged-in
 * users, and PraiseResponseCallback handles the reply.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.bean.PraiseInfo;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;

class PraiseClickListener implements View.OnClickListener {
    final CommentHolder holder;
    final SquareComment.SquareCommentInfo comment;

    PraiseClickListener(CommentHolder holder, SquareComment.SquareCommentInfo comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        //请求接口，发送点赞
        sendPraise(!holder.activity.isPraise ? 1 : 0);
    }

    /**
     * 发送点赞请求
     */
    private void sendPraise(final int type) {
        // Without a login, the user is sent to the login check and no request is made.
        if (!holder.activity.appContext.isUserLoggedInFlag()) {
            AppUtils.checkLogin(holder.activity);
            return;
        }
        // Posts the user id, comment id and type, with sign(true, null) applied, and passes the
        // type to the callback so it knows which way to move the count.
        OkHttpUtils.post().url(UrlConfig.setCommentPraiseUrl)
                .addParams("userid", String.valueOf(holder.activity.appContext.getUserId()))
                .addParams("comment_id", String.valueOf(comment.id))
                .addParams("type", String.valueOf(type))
                .sign(true, null).build()
                .execute(new PraiseResponseCallback(this, holder.activity, PraiseInfo.class, type));
    }
}
