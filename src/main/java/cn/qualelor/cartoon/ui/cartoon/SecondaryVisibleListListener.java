/*
 * Fills section three of the recommend fragment with a loaded list and controls whether that
 * section is visible; onFinish does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.RecommendListRequest.RecommendListCallback;

import java.util.List;

class SecondaryVisibleListListener implements RecommendListCallback {
    final RecommendFragment owner;

    SecondaryVisibleListListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> res, int totalPage, int page) {
        // A null or empty result hides the whole section and keeps its old items. Otherwise the
        // section is shown and its items replaced, so a list of 6 books shows exactly those 6.
        if (res == null || res.size() == 0) {
            owner.section03Parent.setVisibility(View.GONE);
            return;
        }
        owner.section03Parent.setVisibility(View.VISIBLE);
        owner.section03Items.clear();
        owner.section03Items.addAll(res);
        owner.section03Adapter.notifyDataSetChanged();
    }
}
