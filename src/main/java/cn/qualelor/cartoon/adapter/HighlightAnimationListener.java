/*
 * Listens to the fade that ends a comment highlight; only the end event does work.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.view.animation.Animation;

class HighlightAnimationListener implements Animation.AnimationListener {
    private final SquareCommentAdapter2 adapter;
    private final SquareCommentAdapter2.CommentViewHolder viewHolder;

    HighlightAnimationListener(SquareCommentAdapter2 adapter, SquareCommentAdapter2.CommentViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // An AlphaAnimation without fill-after returns to full opacity when it ends, so the
        // overlay is hidden here to stay gone.
        viewHolder.highlightLayout.setVisibility(View.GONE);
        // Cancels the adapter's scheduled highlight task once the fade has run.
        if (adapter.highlightTimer != null) adapter.highlightTask.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
