/*
 * Opens a detail screen for a book tapped in the list fragment's adapter, after running the base
 * class's click handling.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.adapter.HighScoreAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import com.gallezo.OnItemEventListener;

class ItemClickListener extends OnItemEventListener<CartoonBookDetailInfo, HighScoreAdapter.HighScoreViewHolder> {

    ItemClickListener(ListPageFragment fragment) {
        this.fragment = fragment;
    }

    final ListPageFragment fragment;

    @Override
    public void onItemClick(int position, CartoonBookDetailInfo item, HighScoreAdapter.HighScoreViewHolder holder) {
            super.onItemClick(position, item, holder);
            // A view type of 0 opens the book detail page; any other value opens the tiaoman
            // detail page. Both calls pass false and the item itself.
            if (item.getView_type() == 0) {
                CartoonApiUtils.openBookDetail(fragment.getContext(), item.getId(), false, item);
            } else {
                CartoonApiUtils.openTiaomanDetail(fragment.getContext(), item.getId(), false, item);
            }
        }

}
