/*
 * Opens the comment adapter's shared delete prompt for one comment on click and points its actions
 * at a new PromptDialogListener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.home.PublishTimeLimiter;

class PromptShowListener implements View.OnClickListener {
    final CommentAdapter7 owner;
    final PublishTimeLimiter permissionChecker;
    final AppContext appContext;
    final Comment item;

    PromptShowListener(CommentAdapter7 owner, PublishTimeLimiter permissionChecker, AppContext appContext, Comment item) {
        this.owner = owner;
        this.permissionChecker = permissionChecker;
        this.appContext = appContext;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both checks must pass, or the click is dropped. tryPost on the publish time limiter runs
        // first, so it is evaluated even when the user is not logged in.
        if (!permissionChecker.tryPost(owner.activity) || !appContext.isUserLoggedInFlag())
            return;

        // The shared dialog gets a new listener on each show, so confirm always acts on the
        // comment clicked last.
        owner.promptDialog.setOnPromptListener(new PromptDialogListener(this));
        owner.promptDialog.show();
    }
}
