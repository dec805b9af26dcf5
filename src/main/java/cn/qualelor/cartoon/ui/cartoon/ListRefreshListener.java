/*
 * Replaces the owner fragment's ltItems with a freshly loaded recommend list and notifies
 * ltAdapter so the section redraws; onFinish does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.RecommendListRequest.RecommendListCallback;

import java.util.List;

class ListRefreshListener implements RecommendListCallback {
    final RecommendFragment owner;

    ListRefreshListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> res, int totalPage, int page) {
        // Clear-then-add makes each load a replacement; no visibility is changed, even for an
        // empty result.
        owner.ltItems.clear();
        owner.ltItems.addAll(res);
        owner.ltAdapter.notifyDataSetChanged();
    }
}
