/*
 * Uses the click position directly as an index into the activity's bookList, so the list's rows
 * must line up one to one with that list.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

/**
 * Opens the detail screen of the clicked book: the strip detail for a strip book, else the book
 * detail.
 */
class MoreBookItemClickListener implements AdapterView.OnItemClickListener {
    final MoreBookListActivity activity;

    MoreBookItemClickListener(MoreBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CartoonBookDetailInfo book = activity.bookList.get(position);
        // Only a view_type of 0 opens the book detail. Every other value, not just one particular
        // strip value, opens the tiaoman detail.
        if (book.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(activity, book.getId(), book);
        } else {
            CartoonApiUtils.openTiaomanDetail(activity, book.getId(), book);
        }
    }
}
