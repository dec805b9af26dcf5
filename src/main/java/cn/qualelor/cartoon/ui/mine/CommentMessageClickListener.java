/*
 * Every click starts CommentMessageActivity from the held MessageCenterActivity, with a plain
 * intent that carries no extras.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

/**
 * Opens the comment messages.
 */
class CommentMessageClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    CommentMessageClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentMessageActivity.class);
        activity.startActivity(intent);
    }
}
