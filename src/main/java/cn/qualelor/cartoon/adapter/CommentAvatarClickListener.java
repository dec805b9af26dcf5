/*
 * Opens the personal home screen of the comment's writer. The writer's user id is passed under the
 * "targetid" extra.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class CommentAvatarClickListener
        implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    CommentAvatarClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PersonalNewHomeActivity.class);
        intent.putExtra("targetid", comment.getUserId());
        AppUtils.startActivity(adapter.activity, PersonalNewHomeActivity.class, intent);
    }
}
