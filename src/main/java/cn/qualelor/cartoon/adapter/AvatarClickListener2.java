/*
 * Opens the comment author's personal home screen when the avatar is tapped, using the owning
 * adapter's activity as the context.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

 class AvatarClickListener2 implements View.OnClickListener {
     final CommentAdapter5 owner;
     final Comment comment;

     AvatarClickListener2(CommentAdapter5 commentAdapter5, Comment comment) {
         this.owner = commentAdapter5;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, PersonalNewHomeActivity.class);
        // The "targetid" extra carries the commenter's user id, so the destination screen shows
        // that user and not the viewer.
        intent.putExtra("targetid", comment.getUserId());
        AppUtils.startActivity(owner.activity, PersonalNewHomeActivity.class, intent);
    }
}
