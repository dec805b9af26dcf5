/*
 * Turns a click on a comment row into its adapter position and passes it to the fragment's comment
 * click handler, while long clicks do nothing. A view no longer bound gives
 * RecyclerView.NO_POSITION, -1, which is passed on unchanged.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

/**
 * Item click listener for the comment recycler view.
 */
class RecyclerItemClickListener implements ViewClickListener {

    private final CartoonDetailFragment detailFragment;

    RecyclerItemClickListener(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onViewClick(View view) {
        int itemPosition = detailFragment.commentRecycler.getChildAdapterPosition(view);
        detailFragment.onCommentClick(itemPosition);
    }

    @Override
    public void onViewLongClick(View view) {
    }
}
