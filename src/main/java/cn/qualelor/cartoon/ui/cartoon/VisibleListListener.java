/*
 * Fills section one of the recommend fragment with a loaded list and controls whether that section
 * is visible; onFinish does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.RecommendListRequest.RecommendListCallback;

import java.util.List;

class VisibleListListener implements RecommendListCallback {
    final RecommendFragment owner;

    VisibleListListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> res, int totalPage, int page) {
        // A null or empty result hides the whole section and keeps its old items. Otherwise the
        // section is shown and its items replaced, so a list of 8 books shows exactly those 8.
        if (res == null || res.size() == 0) {
            owner.section01Parent.setVisibility(View.GONE);
            return;
        }
        owner.section01Parent.setVisibility(View.VISIBLE);
        owner.section01Items.clear();
        owner.section01Items.addAll(res);
        owner.section01Adapter.notifyDataSetChanged();
    }
}
