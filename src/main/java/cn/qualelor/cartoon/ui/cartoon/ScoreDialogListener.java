/*
 * Acts on the option picked in the score report dialog. Type 0 opens the report dialog, and any
 * other type opens the score send screen prefilled from the current detail.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.ScoreReportDialog.ScoreReportListener;

class ScoreDialogListener implements ScoreReportListener {
    final ScoreDetailActivity activity;

    ScoreDialogListener(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReportSelected(int type) {
        if (type == 0) {
            activity.showReportDialog();
            return;
        }
        // Score, content and bookid go in as extras, so activity.detail must already be loaded;
        // request code 100 identifies the result.
        Intent intent = new Intent(activity, ScoreSendActivity.class);
        intent.putExtra("score", activity.detail.getScore());
        intent.putExtra("content", activity.detail.getContent());
        intent.putExtra("bookid", activity.bookId);
        activity.startActivityForResult(intent, 100);
    }
}
