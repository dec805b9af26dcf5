/*
 * Release hook registered for one CommentViewHolder; when TiaomanNewDetailActivity's Callback2
 * fires onRelease, it calls destroy on that holder's commentText view.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;

class CommentRecycleListener implements TiaomanNewDetailActivity.Callback2 {
    final BookDetailAdapter2.CommentViewHolder holder;
    final BookDetailAdapter2 adapter;

    CommentRecycleListener(BookDetailAdapter2 adapter, BookDetailAdapter2.CommentViewHolder commentViewHolder) {
        this.adapter = adapter;
        this.holder = commentViewHolder;
    }

    @Override
    public void onRelease() {
        this.holder.commentText.destroy();
    }
}
