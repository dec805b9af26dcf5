/*
 * Passes a click to the comment adapter's item listener with the row position captured at
 * construction. Nothing happens while that listener is null.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    final CommentAdapter7 owner;
    final int position;

    IndexClickListener(CommentAdapter7 owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public void onClick(final View v) {
        if (owner.itemListener != null) {
            owner.itemListener.onItemClick(position);
        }
    }
}
