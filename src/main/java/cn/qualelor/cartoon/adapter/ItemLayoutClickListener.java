/*
 * Forwards a tap on the row layout to the adapter's item listener with the bound position. It does
 * nothing when no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

 class ItemLayoutClickListener implements View.OnClickListener {
     final CommentAdapter5 owner;
     final int position;

     ItemLayoutClickListener(CommentAdapter5 commentAdapter5, int position) {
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
