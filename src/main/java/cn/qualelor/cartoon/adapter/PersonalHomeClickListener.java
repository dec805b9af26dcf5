/*
 * Opens PersonalNewHomeActivity for the comment's author and passes the author's user id as the
 * "targetid" extra. The intent is built here and handed to AppUtils.startActivity together with
 * the adapter's context and the target class.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class PersonalHomeClickListener implements View.OnClickListener {
    final CommentReplyAdapter parentAdapter;
    final Comment comment;

    PersonalHomeClickListener(CommentReplyAdapter parentAdapter, Comment comment) {
        this.parentAdapter = parentAdapter;
        this.comment = comment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(parentAdapter.context, PersonalNewHomeActivity.class);
        intent.putExtra("targetid", comment.getUserId());
        AppUtils.startActivity(parentAdapter.context,PersonalNewHomeActivity.class,intent );
    }
}
