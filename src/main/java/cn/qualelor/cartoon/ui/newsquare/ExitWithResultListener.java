package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;

import cn.qualelor.cartoon.dialog.CommentPermissionDialog;

/**
 * On confirm, the screen sets a result and closes, matching the result that a successful delete
 * sets.
 */
class ExitWithResultListener implements CommentPermissionDialog.OnActionListener {
    final CardCommentDetailActivity activity;

    ExitWithResultListener(CardCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (null != activity.intent) {
            activity.intent.putExtra("position", activity.position);
            // A reply_count of -1 tells the caller the comment is gone, while position says which
            // row.
            activity.intent.putExtra("reply_count", -1);
            activity.setResult(Activity.RESULT_OK, activity.intent);
        }
        activity.finish();
    }
}
