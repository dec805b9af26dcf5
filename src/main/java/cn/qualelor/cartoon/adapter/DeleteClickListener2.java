/*
 * Handles the delete control on a comment row in CommentReplyAdapter. When
 * PublishTimeLimiter.tryPost allows it and the user is logged in, it points the adapter's shared
 * prompt dialog at a new DeletePromptListener and shows it. The confirm step then runs the delete
 * through DeletePromptListener and DeleteResultListener2, which both read this object's fields.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class DeleteClickListener2 implements View.OnClickListener {
    final CommentReplyAdapter parentAdapter;
    final PublishTimeLimiter loginChecker;
    final AppContext appContext;
    final Comment comment;

    DeleteClickListener2(CommentReplyAdapter parentAdapter, PublishTimeLimiter loginChecker, AppContext appContext, Comment comment) {
        this.parentAdapter = parentAdapter;
        this.loginChecker = loginChecker;
        this.appContext = appContext;
        this.comment = comment;
    }

    public void onClick(View v) {
        if (loginChecker.tryPost(parentAdapter.context)){
            if (appContext.isUserLoggedInFlag()){
                // The dialog is shared by all rows, so its listener is replaced before each show
                // to bind it to this row's comment.
                parentAdapter.promptDialog.setOnPromptListener(new DeletePromptListener(this));
                parentAdapter.promptDialog.show();
            }
        }
    }
}
