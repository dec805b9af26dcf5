/*
 * On click, lets MsgCommentActivity send its result and then finishes it, so sendResult runs while
 * the activity is still open.
 */
package cn.qualelor.cartoon.ui.message;

import android.view.View;

class MsgCommentClickListener implements View.OnClickListener {
    private final MsgCommentActivity activity;

    MsgCommentClickListener(MsgCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendResult();
        activity.finish();
    }
}
