/*
 * Delete-button handler for a comment the current user posted. Two gates must pass, in this order,
 * before the adapter's confirm prompt opens. First, the comment's publish limiter must allow
 * posting for this activity. Then the app context must report a logged-in user. If either fails,
 * the method returns without opening the prompt.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.home.PublishTimeLimiter;

class DeleteCommentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final PublishTimeLimiter permission;
    final AppContext appContext;
    final Comment comment;

    DeleteCommentClickListener(CommentListAdapter adapter, PublishTimeLimiter permission, AppContext appContext, Comment comment) {
        this.adapter = adapter;
        this.permission = permission;
        this.appContext = appContext;
        this.comment = comment;
    }

    public void onClick(View view) {
        if ((!this.permission.tryPost(this.adapter.activity))) {
            return;
        }
        if ((!this.appContext.isUserLoggedInFlag()))
            return;
        this.adapter.confirmDelete(this.comment);
    }
}
