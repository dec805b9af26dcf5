/*
 * Opens the detail page for the book at a fixed index of the adapter's list. A view_type of 0
 * opens the regular book detail, and any other value opens the tiaoman detail. Nothing opens while
 * CollectManager2.collectList is null.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.NewCollectBook;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

class FavorBookClickListener implements View.OnClickListener {

    final FavorBookAdapter outer;
    final int position;

    FavorBookClickListener(FavorBookAdapter adapter,int position) {
        outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (CollectManager2.collectList != null) {

            // The position is the index captured when the cell was bound, not one looked up at
            // click time.
            NewCollectBook book = outer.books.get(position);
            if (book != null) {
                if (book.getView_type() == 0) {
                    CartoonApiUtils.openBookDetail(outer.context, book.getBookid(), true,
                            null);
                } else {
                    CartoonApiUtils.openTiaomanDetail(outer.context, book.getBookid(), true,
                            null);
                }
            }
        }
    }
}
