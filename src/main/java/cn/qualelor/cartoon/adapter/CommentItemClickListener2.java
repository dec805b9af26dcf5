/*
 * When comment text is tapped, reports the row position captured at bind time to the adapter's
 * itemActionListener; nothing happens while no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CommentItemClickListener2 implements View.OnClickListener {
    final CommentAdapter6 adapter;
    final int position;

    CommentItemClickListener2(CommentAdapter6 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemActionListener != null) {
            adapter.itemActionListener.onSelected(position);
        }
    }
}
