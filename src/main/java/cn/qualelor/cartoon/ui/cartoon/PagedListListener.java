/*
 * Replaces the owner fragment's new-book items with a freshly loaded recommend list and notifies
 * newBookAdapter; onFinish does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.RecommendListRequest.RecommendListCallback;

import java.util.List;

class PagedListListener implements RecommendListCallback {
    final RecommendFragment owner;

    PagedListListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> res, int totalPage, int page) {
        // Clear-then-add makes each load a replacement; an empty result empties the list without
        // hiding anything.
        owner.newBookItems.clear();
        owner.newBookItems.addAll(res);
        owner.newBookAdapter.notifyDataSetChanged();
    }
}
