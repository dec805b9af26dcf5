/*
 * Sends the bound row position to the adapter's item click listener when it is tapped.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PositionClickListener4 implements View.OnClickListener {
    final ManCommentAdapter adapter;
    final int position;

    PositionClickListener4(ManCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if no listener is set; the position is the one captured at bind time.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
