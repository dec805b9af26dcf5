/*
 * On success, hands the batch request's book list to the similar-works adapter, but only when the
 * adapter exists and the list is non-empty, so an empty or missing reply keeps the current books;
 * errors are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.TextActionListener;

class AdapterDataCallback implements TextActionListener {
    final TiaomanDetailFragment3 fragment;

    AdapterDataCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onPrimary(String data) {
        if (this.fragment.similarAdapter != null && this.fragment.batchRequest.getBooks() != null && this.fragment.batchRequest.getBooks().size() > 0) {
            this.fragment.similarAdapter.setBooks(this.fragment.batchRequest.getBooks());
        }
    }

    @Override
    public void onSecondary(String errmsg) {
    }
}
