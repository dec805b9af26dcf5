/*
 * Shows recommended books when a search finds nothing. onBooksLoaded swaps the result list's
 * contents for the recommendations, sets the adapter to mode 3 and refreshes it. onFinish clears
 * loading so scroll loads and later recommendation requests can run.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.request.PrivateBookRequest;

import java.util.List;

class RecommendListener implements PrivateBookRequest.PrivateBookCallback {
    final SearchResult result;

    RecommendListener(SearchResult result) {
        this.result = result;
    }

    @Override
    public void onBooksLoaded(List<BookPrivateInfo> booksRecommended, int booktype, int totalCount, String message) {
        result.books.clear();
        result.books.addAll(booksRecommended);
        result.adapter.setMode(3);
        result.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        result.loading = false;
    }
}
