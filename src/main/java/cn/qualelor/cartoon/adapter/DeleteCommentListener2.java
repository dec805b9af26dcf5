/*
 * Handles a tap on the delete word in a CommentAdapter4 row. It opens the adapter's shared confirm
 * dialog only when the comment's PublishTimeLimiter accepts tryPost and the user is logged in,
 * first pointing the dialog at a DeletePromptListener6 built from this object.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class DeleteCommentListener2 implements View.OnClickListener {
    final AppContext appContext;
    final CommentAdapter4 adapter;
    final Comment comment;
    final PublishTimeLimiter permission;

    DeleteCommentListener2(CommentAdapter4 adapter, PublishTimeLimiter permission, AppContext appContext, Comment comment)
    {
        this.adapter=adapter;
        this.permission = permission;
        this.appContext = appContext;
        this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
        // tryPost is evaluated before the login flag on every tap; if either is false nothing
        // happens.
        if(permission.tryPost(adapter.context) && appContext.isUserLoggedInFlag())
        {
            adapter.deleteDialog.setOnPromptListener(new DeletePromptListener6(this));
            adapter.deleteDialog.show();
        }
    }
}
