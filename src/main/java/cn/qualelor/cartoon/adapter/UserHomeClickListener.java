/*
 * Avatar tap: opens PersonalNewHomeActivity for the comment's author, passing their user id as the
 * targetid extra through AppUtils.startActivity with the prepared intent, without any login check.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class UserHomeClickListener implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final Comment comment;

    UserHomeClickListener(CommentAdapter3 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent i=new Intent(adapter.context, PersonalNewHomeActivity.class);
        i.putExtra("targetid", comment.getUserId());
        AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, i);
    }
}
