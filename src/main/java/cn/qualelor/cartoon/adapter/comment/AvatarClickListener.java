/*
 * Opens the personal home screen of a comment's author when the avatar is tapped, building the
 * launch intent from the adapter's context and passing it to AppUtils.startActivity.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AvatarClickListener implements android.view.View.OnClickListener {
    final SquareComment.SquareCommentInfo comment;

    final SquareCommentAdapter2 adapter;

    AvatarClickListener(SquareCommentAdapter2 adapter, SquareComment.SquareCommentInfo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalNewHomeActivity.class);
        // The author's user id is the only extra, under the key "targetid".
        intent.putExtra("targetid", comment.userid);
        AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, intent);
    }
}
