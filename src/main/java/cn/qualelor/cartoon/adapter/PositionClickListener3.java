/*
 * Sends a tap on an ImageSelectAdapter cell to the adapter's listener as onItemRemoved, using the
 * position captured at construction. If no listener is set, the tap does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PositionClickListener3 implements View.OnClickListener {

    final ImageSelectAdapter adapter;
    final int position;

    PositionClickListener3(ImageSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemRemoved(position);
        }
    }
}
