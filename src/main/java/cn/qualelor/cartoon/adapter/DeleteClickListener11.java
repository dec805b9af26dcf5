/*
 * Handles the delete button on the viewer's own comment. The confirmation opens only when the
 * publish-time limiter's tryPost passes and the user is logged in. Because of short-circuit order,
 * tryPost runs even when the user is logged out, but is skipped by nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

 class DeleteClickListener11 implements View.OnClickListener {
     final CommentAdapter5 owner;
     final PublishTimeLimiter limiter;
     final AppContext appContext;
     final Comment comment;

     DeleteClickListener11(CommentAdapter5 commentAdapter5, PublishTimeLimiter publishTimeLimiter, AppContext app, Comment comment) {
         this.owner = commentAdapter5;
        this.limiter = publishTimeLimiter;
        this.appContext = app;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (limiter.tryPost(owner.activity) && appContext.isUserLoggedInFlag()) {
            owner.confirmDelete(comment);
        }
    }
}
