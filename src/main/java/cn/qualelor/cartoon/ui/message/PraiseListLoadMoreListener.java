/*
 * When the list reaches its end, requests praises from the fragment's endId without clearing. If
 * endId is still 0, the callback clears and reloads the first page.
 */
package cn.qualelor.cartoon.ui.message;

import com.gallezo.ARecyclerView;

class PraiseListLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    private final PraiseListFragment fragment;

    PraiseListLoadMoreListener(PraiseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPraises(fragment.endId,false);
    }
}
