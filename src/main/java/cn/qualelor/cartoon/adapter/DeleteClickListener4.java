/*
 * Delete button handler: only when the comment's PublishTimeLimiter tryPost returns true and the
 * user is logged in, it attaches a fresh DeleteConfirmListener3 to the adapter's shared dialog and
 * shows it. The listener is set before show because the one dialog serves every row.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class DeleteClickListener4 implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final PublishTimeLimiter permission;
    final AppContext context;
    final Comment comment;

    DeleteClickListener4(CommentAdapter3 adapter, PublishTimeLimiter permission, AppContext context, Comment comment) {
        this.adapter = adapter;
        this.permission = permission;
        this.context = context;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {

        if(permission.tryPost(adapter.context)){
            if(context.isUserLoggedInFlag()){
                adapter.deleteDialog.setOnPromptListener(new DeleteConfirmListener3(this));
                adapter.deleteDialog.show();
            }
        }
    }
}
