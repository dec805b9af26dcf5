package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.callback.IndexListener;

/**
 * Forwards a selected index to the fragment's comment click handler.
 */
class RecyclerPageListener implements IndexListener {

    private final CartoonDetailFragment detailFragment;

    RecyclerPageListener(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    /**
     * The page index is passed on unchanged as a comment position.
     */
    @Override
    public void onSelected(int currentItem) {
        detailFragment.onCommentClick(currentItem);
    }
}
