package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.comment.MySquareCommentActivity;

/**
 * Opens the comments on the user's square posts.
 */
class MySquareCommentClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MySquareCommentClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MySquareCommentActivity.class);
        activity.startActivity(intent);
    }
}
