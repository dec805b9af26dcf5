/*
 * Opens PersonalNewHomeActivity when a comment's avatar is tapped, passing the commenter's user id
 * as the "targetid" extra and starting it from the adapter's activity.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class PersonalHomeClickListener3 implements View.OnClickListener {
    final Comment comment;

    PersonalHomeClickListener3(ManCommentAdapter adapter, Comment comment)
    {
        this.adapter=adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, PersonalNewHomeActivity.class);
        intent.putExtra("targetid", comment.getUserId());
        adapter.activity.startActivity(intent);
    }
    
    final ManCommentAdapter adapter;
}
