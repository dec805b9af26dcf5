/*
 * Passes a tap on a chapter row to the adapter's itemClickListener with the row position it was
 * built for, and does nothing when no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PositionClickListener6 implements View.OnClickListener {
    final BookDetailAdapter2 adapter;

    final int position;

    PositionClickListener6(BookDetailAdapter2 bookDetailAdapter, int position) {
        this.adapter = bookDetailAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(position);
    }
}
