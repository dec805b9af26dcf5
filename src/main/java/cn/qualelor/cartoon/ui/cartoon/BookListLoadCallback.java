/*
 * Takes a loaded recommend list, makes it the content of the fragment's edItems, and redraws the
 * adapter.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.RecommendListRequest;

import java.util.List;

class BookListLoadCallback implements RecommendListRequest.RecommendListCallback {

    final RecommendFragment fragment;

    BookListLoadCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> books,
            int page, int pageSize) {
        // Clearing and then adding keeps the same list object while replacing its contents. page
        // and pageSize are not used.
        fragment.edItems.clear();
        fragment.edItems.addAll(books);
        fragment.edAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // Only resets the loading flag; the list is not touched here.
        fragment.loading = false;
    }

}
