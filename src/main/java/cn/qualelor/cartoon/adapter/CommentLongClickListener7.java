/*
 * A long-press on comment text shows a copy popup anchored to the pressed view. The popup is
 * created once per adapter and reused; its copy listener is replaced on each long-press so it
 * copies this comment. Returning true consumes the long-press, so no click follows it.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

 class CommentLongClickListener7 implements View.OnLongClickListener {
     final CommentAdapter5 owner;
     final Comment comment;

     CommentLongClickListener7(CommentAdapter5 commentAdapter5, Comment comment) {
         this.owner = commentAdapter5;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if(owner.menuDialog==null){
            owner.menuDialog = new CopyPopupWindow(owner.activity);
        }
        if (owner.menuDialog != null) {
            owner.menuDialog.showAtAnchor(v, owner.activity);
            owner.menuDialog.setCopyListener(new CopyClickListener5(this));
        }
        return true;

    }
}
