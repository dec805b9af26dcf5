/*
 * Timer task the adapter schedules to fade out a highlighted comment row after a delay; it holds
 * the row, adapter and animation it needs.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.app.Activity;
import android.view.animation.Animation;

import java.util.TimerTask;

class HighlightTask extends TimerTask {
    final SquareCommentAdapter2.CommentViewHolder holder;

    final SquareCommentAdapter2 adapter;

    final Animation animation;

    HighlightTask(SquareCommentAdapter2 adapter, SquareCommentAdapter2.CommentViewHolder holder, Animation animation) {
        this.adapter = adapter;
        this.holder = holder;
        this.animation = animation;
    }

    /**
     * The timer thread must not touch views, so the work is posted to the activity's UI thread.
     */
    @Override
    public void run() {
        ((Activity) adapter.context).runOnUiThread(new HighlightRunnable(this));
    }

}
