/*
 * Opens the personal home screen of the comment's author. It builds an Intent for
 * PersonalNewHomeActivity that carries the commenter's user id under the extra key targetid, then
 * passes both the class and the intent to AppUtils.startActivity with the adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;
import cn.qualelor.cartoon.common.AppUtils;

class PersonalHomeClickListener4 implements View.OnClickListener {
    final Comment comment;
    final BookDetailAdapter2 adapter;

    PersonalHomeClickListener4(BookDetailAdapter2 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalNewHomeActivity.class);
        intent.putExtra("targetid", comment.getUserId());
        AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, intent);
    }
}
