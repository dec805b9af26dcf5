/*
 * Applies BookListTask results to a ListPageFragment: it replaces or extends the adapter's items,
 * updates the empty panel, stores the next page and settles the load-more indicator. Start,
 * failure and empty results clear the fragment's loading flag.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.BookListTask;

import java.util.List;

class SearchLoadCallback implements BookListTask.BookListCallback {

    SearchLoadCallback(ListPageFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    final ListPageFragment fragment;
    /**
     * Copied from loadData's isRefresh argument.
     */
    final boolean refresh;

    @Override
    public void onLoaded(List<CartoonBookDetailInfo> list, int numFound, int start, int num, int next, boolean isNotRaw) {
            // Only a result that starts at 0 and is flagged isNotRaw replaces the list and clears
            // loading; any other result is appended and leaves loading unchanged.
            if (start == 0 && isNotRaw) {
                fragment.loading = false;
                fragment.adapter.setItems(list);
            } else fragment.adapter.addItems(list);
            // The empty state follows the list just received, not the adapter's full contents.
            fragment.showEmptyState(list);
            fragment.nextPage = next;
            // A next value of 0 means no more pages, so the load-more indicator is stopped.
            // Otherwise the finished load is signalled and LoadMoreListener can request the stored
            // page.
            if (fragment.nextPage == 0) {
                fragment.bookList.setLoadMoreFreshing(false);
            } else fragment.bookList.setOnLoadFinish(true);
        }

    @Override
    public void onEmpty() {
            fragment.loading = false;
            // With items already in the adapter, the panel is hidden using those items; with none,
            // passing null shows the empty message.
            if (fragment.adapter != null && fragment.adapter.getItems() != null && fragment.adapter.getItems().size() > 0)
                fragment.showEmptyState(fragment.adapter.getItems());
            else fragment.showEmptyState(null);
            if (refresh) {
            }
        }

    @Override
    public void onStart() {
            // Clears loading and dismisses a showing dialog; onFailed does the same.
            fragment.loading = false;
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }

    @Override
    public void onFailed() {
            fragment.loading = false;
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }

}
