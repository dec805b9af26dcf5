package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system notices.
 */
class NoticeClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    NoticeClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NoticeActivity.class);
        activity.startActivity(intent);
    }
}
