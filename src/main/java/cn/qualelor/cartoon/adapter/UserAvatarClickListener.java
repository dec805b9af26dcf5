/*
 * Handles a tap on a comment's avatar by opening the personal home screen for the comment's
 * author. It passes the author's user id as the targetid extra through the app's startActivity
 * helper.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class UserAvatarClickListener implements View.OnClickListener {
    private final SquareCommentAdapter2 adapter;
    private final SquareCommentInfo info;

    UserAvatarClickListener(SquareCommentAdapter2 adapter, SquareCommentInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalNewHomeActivity.class);
        intent.putExtra("targetid", info.userid);
        AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, intent);
    }
}
