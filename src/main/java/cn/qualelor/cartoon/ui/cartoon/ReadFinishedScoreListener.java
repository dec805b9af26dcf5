/*
 * After the score dialog reports a successful send, the activity reloads the book status.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.ScoreDialog;

class ReadFinishedScoreListener implements ScoreDialog.onSendSuccessListener {
    final ReadFinishdActivity activity;

    ReadFinishedScoreListener(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onsendsuccess() {
        activity.loadBookStatus();
    }
}
