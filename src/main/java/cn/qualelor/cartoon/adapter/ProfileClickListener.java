/*
 * Opens the profile screen of a comment's author when clicked, starting PersonalNewHomeActivity
 * from the adapter's activity.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class ProfileClickListener implements android.view.View.OnClickListener {

    final Comment comment;

    final AuthorCommentAdapter adapter;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PersonalNewHomeActivity.class);
        // The author's user id is sent under the "targetid" key; renaming the key here changes
        // what the started activity receives.
        intent.putExtra("targetid", comment.getUserId());
        adapter.activity.startActivity(intent);
    }

    ProfileClickListener(AuthorCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
