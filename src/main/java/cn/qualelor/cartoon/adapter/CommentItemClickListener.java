/*
 * Forwards a row tap to the adapter's itemClickListener when one is set. It uses the position
 * captured when the row was bound.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CommentItemClickListener
        implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentItemClickListener(CommentAdapter adapter, int position) {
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
