package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.bean.PraiseInfo;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;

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
        sendPraise(!holder.activity.isPraised ? 1 : 0);
    }

    /**
     * 发送点赞请求
     */
    private void sendPraise(final int type) {
        // Logged-out users get a prompt, and no request is sent.
        if (!holder.activity.appContext.isLoggedIn()) {
            AppUtils.showLoginPrompt(holder.activity);
            return;
        }
        ((com.g.a.g) com.g.a_2.g().a(UrlConfig.setCommentPraiseUrl))
                .a("userid", String.valueOf(holder.activity.appContext.getUserId()))
                .a("comment_id", String.valueOf(comment.id))
                .a("type", String.valueOf(type))
                .b(true, null).a()
                .b(new PraiseResponseCallback(this, holder.activity, PraiseInfo.class, type));
    }
}
