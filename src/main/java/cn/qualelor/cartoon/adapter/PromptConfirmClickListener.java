/*
 * Tap handler for a comment's delete action. It opens the adapter's shared prompt dialog only when
 * the PublishTimeLimiter check passes and the user is logged in, and it attaches a
 * DeletePromptListener7 for this comment so that confirming the dialog starts the delete.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class PromptConfirmClickListener implements View.OnClickListener {
    final PublishTimeLimiter checker;
    final AppContext context;
    final Comment comment;
    final BookDetailAdapter2 adapter;

    PromptConfirmClickListener(BookDetailAdapter2 adapter, PublishTimeLimiter publishTimeLimiter, AppContext appContext, Comment comment) {
        this.adapter = adapter;
        this.checker = publishTimeLimiter;
        this.context = appContext;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // tryPost runs first, and the login check runs only if tryPost returns true.
        if (checker.tryPost(adapter.context) && context.isUserLoggedInFlag()) {
            adapter.promptDialog.setOnPromptListener(new DeletePromptListener7(this));
            adapter.promptDialog.show();
        }
    }
}
