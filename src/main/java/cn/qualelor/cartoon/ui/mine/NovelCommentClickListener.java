package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.comment.NovelMyCommentActivity;

/**
 * Opens the comments on novels.
 */
class NovelCommentClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    NovelCommentClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NovelMyCommentActivity.class);
        activity.startActivity(intent);
    }
}
