/*
 * Forwards a tap on the comment text to the adapter's item listener with the position captured at
 * bind time. When no listener is set, the tap is ignored.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

 class ItemContentClickListener implements View.OnClickListener {
     final CommentAdapter5 owner;
     final int position;

     ItemContentClickListener(CommentAdapter5 commentAdapter5, int position) {
         this.owner = commentAdapter5;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(position);
        }
    }
}
