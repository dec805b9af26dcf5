/*
 * Opens the adapter's delete dialog for one comment when a click passes two checks: the
 * publish-time limiter must accept the attempt and the user must be logged in.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class ActionGuardClickListener implements android.view.View.OnClickListener {

    final Comment comment;
    final PublishTimeLimiter guard;
    final AuthorCommentAdapter adapter;

    @Override
    public void onClick(View view) {
        // The limiter is asked first; the login flag is checked only when it accepts.
        if (guard.tryPost(adapter.activity) && adapter.appContext.isUserLoggedInFlag())
            adapter.showDeleteDialog(comment);
    }

    ActionGuardClickListener(AuthorCommentAdapter adapter, PublishTimeLimiter guard, Comment comment) {
        this.adapter = adapter;
        this.guard = guard;
        this.comment = comment;
    }
}
