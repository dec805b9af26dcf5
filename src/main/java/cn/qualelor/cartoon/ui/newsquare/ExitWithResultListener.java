/*
 * Runs on the comment permission dialog's action. When a result intent is set, it reports the item
 * position and a reply_count of -1 back to the caller. It then finishes the comment detail screen
 * in every case.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;

import cn.qualelor.cartoon.dialog.CommentPermissionDialog;

class ExitWithResultListener implements CommentPermissionDialog.OnActionListener {
    final CardCommentDetailActivity activity;

    ExitWithResultListener(CardCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (null != activity.resultIntent) {
            activity.resultIntent.putExtra("position", activity.itemPosition);
            activity.resultIntent.putExtra("reply_count", -1);
            activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        }
        activity.finish();
    }
}
