/*
 * Forwards a tap on a comment's content text to itemClickListener with the bound position, the
 * same as a tap on the row layout.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CommentTextClickListener2
        implements View.OnClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentTextClickListener2(CommentAdapter adapter, int position) {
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
