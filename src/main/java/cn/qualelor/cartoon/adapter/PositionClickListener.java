/*
 * Passes a click to the comment adapter's item listener with the position fixed when this listener
 * was made. A null item listener means the click is dropped.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final CommentAdapter7 owner;
    final int position;

    PositionClickListener(CommentAdapter7 owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (this.owner.itemListener != null) this.owner.itemListener.onItemClick(position);
    }
}
