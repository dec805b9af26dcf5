/*
 * Tap handler holding a fixed position; it calls the adapter's itemClickListener.onItemClick with
 * that position when the listener is not null, the same path ItemClickListener7 takes.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final int position;
    final BookDetailAdapter2 adapter;

    TitleClickListener(BookDetailAdapter2 adapter, int position) {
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
