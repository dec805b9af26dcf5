/*
 * Handles taps in the recommend-more list by converting the tapped bean into a
 * CartoonBookDetailInfo through the activity, then opening one of two detail screens chosen by its
 * view type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.adapter.RecommendBookAdapter.RecommendItemHolder;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.RecommendMoreDetialBean;

// item click handler of the ARecyclerView library
class RecommendItemClickListener extends com.gallezo.OnItemEventListener<RecommendMoreDetialBean, RecommendItemHolder> {
    final RecommendMoreActivity activity;

    RecommendItemClickListener(RecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, RecommendMoreDetialBean data, RecommendItemHolder holder) {
        // Calling super first runs the base-class click handling before navigation.
        super.onItemClick(position, data, holder);
        CartoonBookDetailInfo info = activity.toBookDetailInfo(data);
        // View type 0 opens the book detail screen; any other value, for example 1, opens the
        // Tiaoman detail screen. Both are keyed by the info's ID.
        if (info.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(activity, info.getId(), info);
        } else {
            CartoonApiUtils.openTiaomanDetail(activity, info.getId(), info);
        }
    }
}
