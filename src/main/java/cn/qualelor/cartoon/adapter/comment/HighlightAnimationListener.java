/*
 * Ends the highlight of a newly shown comment: when the fade-out animation finishes it hides the
 * row's highlight overlay and cancels the adapter's pending timer task.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.view.View;
import android.view.animation.Animation;

class HighlightAnimationListener implements Animation.AnimationListener {
    final SquareCommentAdapter2.CommentViewHolder holder;
    final SquareCommentAdapter2 adapter;
    HighlightAnimationListener(SquareCommentAdapter2 adapter, SquareCommentAdapter2.CommentViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end callback acts; the start and repeat callbacks are empty.
        holder.highlightLayout.setVisibility(View.GONE);
        adapter.highlightTask.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
