/*
 * Applies keyword search responses to SearchResult. A bookType of 0 clears the list first, and an
 * empty or null batch at that point shows the no-result view and asks for recommendations. A
 * failure does the same. Each outcome clears loading, and onFinish also closes the loading dialog
 * if it is showing.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.SearchBooksRequest;

import java.util.List;

class SearchBooksCallback implements SearchBooksRequest.SearchCallback {
    final SearchResult result;

    SearchBooksCallback(SearchResult result) {
        this.result = result;
    }

    @Override
    public void onSuccess(int bookType, List<CartoonBookDetailInfo> books,
                          int pages) {
        if (bookType == 0) {
            result.books.clear();
            if (books == null || books.size() == 0) {
                result.showNoResult();
                result.loadRecommendations();
            }
        }
        // A null batch adds nothing, but the page counter is still updated below.
        if (books != null)
            result.books.addAll(books);
        // The returned pages value goes into both fields. loadResults later copies the page
        // counter into bookType for the next request, and isFirstPage tests it against 0.
        result.setPageNo(pages);
        result.setBookType(pages);
        result.adapter.notifyDataSetChanged();
        result.loading = false;
    }

    @Override
    public void onStart(int pageNum) {
    }

    @Override
    public void onFinish() {
        result.loading = false;
        if (result.loadingDialog != null && result.loadingDialog.isShowing())
            result.loadingDialog.dismiss();

    }

    @Override
    public void onFailure() {
        result.loading = false;
        result.showNoResult();
        result.loadRecommendations();
    }
}
