package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

/**
 * Opens the praises received for cartoon comments (comment type 1).
 */
class PraiseTypeOneClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    PraiseTypeOneClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentPraiseActivity.class);
        intent.putExtra("CommentType", 1);
        activity.startActivity(intent);
    }
}
