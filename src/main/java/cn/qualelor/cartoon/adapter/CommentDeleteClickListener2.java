/*
 * Handles the delete tap on a comment row of ManCommentAdapter, opening the delete confirmation
 * only when posting is allowed and a user is logged in.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class CommentDeleteClickListener2 implements View.OnClickListener {
    final ManCommentAdapter adapter;
    final PublishTimeLimiter checker;
    final Comment comment;

    CommentDeleteClickListener2(ManCommentAdapter adapter, PublishTimeLimiter checker, Comment comment) {
        this.adapter = adapter;
        this.checker = checker;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // tryPost runs first and short-circuits, so the login flag is only read when the limiter
        // allows the action.
        if (checker.tryPost(adapter.activity) && adapter.appContext.isUserLoggedInFlag()) {
            adapter.showDeleteDialog(comment);
        }
    }
}
