package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

/**
 * Opens the praises received for novel comments (comment type 2).
 */
class PraiseTypeTwoClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    PraiseTypeTwoClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentPraiseActivity.class);
        intent.putExtra("CommentType", 2);
        activity.startActivity(intent);
    }
}
