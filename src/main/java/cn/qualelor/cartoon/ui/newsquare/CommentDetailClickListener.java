/*
 * Handles a tap on a comment in the detail screen. A logged-in user gets the comment menu for that
 * comment, opened with its master_type. Anyone else is sent through the app's login check and sees
 * no menu.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;

class CommentDetailClickListener implements View.OnClickListener{
    final CommentHolder holder;
    final SquareComment.SquareCommentInfo comment;

    CommentDetailClickListener(CommentHolder holder,SquareComment.SquareCommentInfo comment){
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (holder.activity.appContext.isUserLoggedInFlag()) {
            holder.activity.showCommentMenu(comment.master_type,comment);
        }else {
            AppUtils.checkLogin(holder.activity.mThis);
        }
    }
}
