/*
 * Forwards a click on a SquareHotAdapter row to the adapter's OnItemClickListener, with the
 * position fixed when this listener was created; while no listener is registered the click is
 * ignored.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class HotItemListenerClickListener implements View.OnClickListener {
    final SquareHotAdapter adapter;
    final int position;

    HotItemListenerClickListener(SquareHotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, this.position);
        }

    }
}
