/*
 * Opens the commenter's personal home screen when the avatar is tapped, passing the comment's user
 * id under the extra key "targetid".
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class CommentUserClickListener implements View.OnClickListener {
    final CommentAdapter6 adapter;
    final ZpComicCommentsRequerBead comment;

    CommentUserClickListener(CommentAdapter6 adapter,
                                    ZpComicCommentsRequerBead comment) {
            this.adapter = adapter;
            this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The intent carries the user id, and AppUtils.startActivity receives both the target
        // class and this intent.
        Intent _intent = new Intent(adapter.context, PersonalNewHomeActivity.class);
        _intent.putExtra("targetid", comment.getUserid());
        AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, _intent);
    }
}
