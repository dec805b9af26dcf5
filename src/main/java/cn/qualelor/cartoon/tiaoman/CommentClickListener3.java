/*
 * Opens the comment view from the reader, first reporting event 409 when the reader has an event
 * reporter.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * Click listener for the comment button.
 */
class CommentClickListener3 implements View.OnClickListener {

    final TiaomanReadActivity activity;

    CommentClickListener3(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The reporter may be null; the comment view still opens.
        if (activity.eventReporter != null)
            activity.eventReporter.reportEvent("条漫阅读器->评论", 409);
        activity.openComment();
    }
}
