/*
 * Item click handler for the FastUpdataActivity list. It calls the base handler and passes the
 * position and item to activity.loadPage, then opens a detail screen chosen by the item's view
 * type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.adapter.RankingAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.Navigator;

import com.gallezo.OnItemEventListener;

class FastUpdataItemClickAdapter extends OnItemEventListener<CartoonBookDetailInfo, RankingAdapter.RankingViewHolder> {
    private final FastUpdataActivity activity;

    FastUpdataItemClickAdapter(FastUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, CartoonBookDetailInfo value, RankingAdapter.RankingViewHolder holder) {
        super.onItemClick(position, value, holder);
        activity.loadPage(position, value);
        // View type 0 opens the detail screen with the whole info object, and any other type opens
        // a different screen by book id.
        if (value.getView_type() == 0) {
            Navigator.openCartoonDetailWithInfo(activity, value);
        } else {
            Navigator.openTiaomanDetail(activity, value.getBookid());
        }
    }
}
