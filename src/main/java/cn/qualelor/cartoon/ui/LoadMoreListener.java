/*
 * Handles scroll-to-end: when nextPage is nonzero it asks the fragment for the next page unless a
 * load is running; when nextPage is 0 it stops the list's load-more indicator instead.
 */
package cn.qualelor.cartoon.ui;

import com.gallezo.ARecyclerView;

class LoadMoreListener implements ARecyclerView.OnLoadMoreListener {

    LoadMoreListener(ListPageFragment fragment) {
        this.fragment = fragment;
    }

    final ListPageFragment fragment;

    @Override
    public void onLoadMore() {
            if (fragment.nextPage != 0) {
                if (!fragment.loading) {
                    fragment.loadData(false);
                }
            } else fragment.bookList.setLoadMoreFreshing(false);
        }

}
