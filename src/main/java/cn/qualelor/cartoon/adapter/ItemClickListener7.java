/*
 * Tap handler that reports its stored position to BookDetailAdapter2.itemClickListener when one is
 * set; the position is fixed at construction, not read from the view.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ItemClickListener7 implements View.OnClickListener {
    final BookDetailAdapter2 adapter;
    final int position;

    ItemClickListener7(BookDetailAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
