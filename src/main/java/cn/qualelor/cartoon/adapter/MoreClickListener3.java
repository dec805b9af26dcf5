/*
 * Opens the author management dialog, creating it on first use and reusing it afterward. Before
 * each show it sets the comment, the adapter's source id and a fresh selection listener tied to
 * this comment.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.model.Comment;

 class MoreClickListener3 implements View.OnClickListener {
     final CommentAdapter5 owner;
     final Comment comment;

     MoreClickListener3(CommentAdapter5 commentAdapter5, Comment comment) {
         this.owner = commentAdapter5;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (owner.moreDialog == null) {
            owner.moreDialog = new AuthorManagerDialog(owner.activity);
        }
        owner.moreDialog.setComment(comment, owner.sourceId);
        owner.moreDialog.setListener(new MoreSelectListener(this));
        owner.moreDialog.show();
    }
}
