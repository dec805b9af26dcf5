/*
 * Item click handler for the collected-cartoon list that opens a book's detail page. The clicked
 * position indexes TaCartoonCollectFragment.collectList. View type 0 opens the book detail and any
 * other type opens the Tiaoman detail, both for the entry's book id.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

class TaCartoonCollectItemClickListener implements AdapterView.OnItemClickListener {
    final TaCartoonCollectFragment fragment;

    TaCartoonCollectItemClickListener(TaCartoonCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Clicks are ignored while CollectManager2 has no list.
        if (CollectManager2.collectList == null) {
            return;
        }
        BookCacheEntry bean = TaCartoonCollectFragment.collectList.get(position);
        // A null entry at the position is skipped.
        if (bean != null) {
            if (bean.getViewType() == 0) {
                CartoonApiUtils.openBookDetail(fragment.getActivity(),
                        bean.getBookId(), true, null);
            } else {
                CartoonApiUtils.openTiaomanDetail(fragment.getActivity(),
                        bean.getBookId(), true, null);
            }
        }
    }
}
