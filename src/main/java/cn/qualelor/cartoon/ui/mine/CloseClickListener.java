/*
 * Click handler that finishes the owning MessageCenterActivity, so the user goes back to the
 * screen below it in the back stack.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

/**
 * Closes activity to return.
 */
class CloseClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    CloseClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
