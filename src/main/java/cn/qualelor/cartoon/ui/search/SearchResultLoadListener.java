/*
 * Applies BookListTask results for classify searches to SearchResult. A loaded batch sets the page
 * counter, appends the books and refreshes the list and the no-result view. An empty result asks
 * for recommendations only if the list is still empty. onStart and onFailed clear loading and
 * close the loading dialog.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.BookListTask;

import java.util.List;

class SearchResultLoadListener implements BookListTask.BookListCallback {
    final SearchResult searchResult;

    SearchResultLoadListener(SearchResult result) {
        searchResult = result;
    }

    @Override
    public void onLoaded(List<CartoonBookDetailInfo> books,
                                  int totalPage, int totalItems, int start, int currentPage,
                                  boolean cache) {
        // The list is cleared only for a cached first batch; e.g. start 0 with cache true clears,
        // while start 20 or a non-cached batch just appends.
        if (start == 0 && cache) {
            searchResult.books.clear();
        }
        searchResult.setPageNo(currentPage);
        searchResult.books.addAll(books);
        searchResult.adapter.notifyDataSetChanged();
        searchResult.showNoResult();
    }

    @Override
    public void onEmpty() {
        searchResult.showNoResult();
        if (searchResult.books == null || searchResult.books.isEmpty()){
            searchResult.loadRecommendations();
        }
    }

    @Override
    public void onStart() {
        // Loading is cleared as soon as the task starts, not when its data arrives.
        searchResult.loading = false;
        if (searchResult.loadingDialog != null
                && searchResult.loadingDialog.isShowing()) {
            searchResult.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailed() {
        searchResult.loading = false;
        if (searchResult.loadingDialog != null
                && searchResult.loadingDialog.isShowing()) {
            searchResult.loadingDialog.dismiss();
        }
    }
}
