/*
 * Timer task that the adapter schedules when a highlighted row binds. When it fires it posts the
 * fade to the UI thread through the adapter's context, which must be an Activity for the cast to
 * succeed.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;

import java.util.TimerTask;

class HighlightTimerTask extends TimerTask {
    final SquareCommentAdapter2 adapter;
    final SquareCommentAdapter2.CommentViewHolder viewHolder;

    HighlightTimerTask(SquareCommentAdapter2 adapter, SquareCommentAdapter2.CommentViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        ((Activity) adapter.context).runOnUiThread(new HighlightRunnable(this));
    }
}
