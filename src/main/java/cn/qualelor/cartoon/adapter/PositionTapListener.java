/*
 * Sends the bound row position to the adapter's item click listener when it is tapped; nothing
 * happens if no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PositionTapListener implements View.OnClickListener {
    final ManCommentAdapter adapter;
    final int position;

    PositionTapListener(ManCommentAdapter adapter, int position) {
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
