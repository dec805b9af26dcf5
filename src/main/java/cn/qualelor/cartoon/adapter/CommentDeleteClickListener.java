/*
 * Handles a tap on a comment's delete button. It checks posting permission and login, then arms
 * the adapter's shared confirmation dialog with a fresh ConfirmDeleteListener and shows it.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class CommentDeleteClickListener implements View.OnClickListener {
    final CommentAdapter2 adapter;
    final PublishTimeLimiter permissionChecker;
    final AppContext appContext;
    final Comment comment;

    CommentDeleteClickListener(CommentAdapter2 commentAdapter, PublishTimeLimiter permissionChecker, AppContext appContext, Comment comment) {
        adapter = commentAdapter;
        this.permissionChecker = permissionChecker;
        this.appContext = appContext;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // tryPost runs first, even for a logged-out user. Both checks must pass or the tap does
        // nothing.
        if (permissionChecker.tryPost(adapter.activity) && appContext.isUserLoggedInFlag()) {
            adapter.promptDialog.setOnPromptListener(new ConfirmDeleteListener(this));
            adapter.promptDialog.show();
        }
    }
}
