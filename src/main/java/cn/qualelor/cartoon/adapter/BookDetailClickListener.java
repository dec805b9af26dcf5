/*
 * Forwards a row click to the owning BookDetailAdapter's listener, passing the holder's item view
 * and the position captured when the row was bound.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class BookDetailClickListener implements View.OnClickListener {

    final int position;

    final BookDetailAdapter.BookViewHolder holder;

    final BookDetailAdapter adapter;

    BookDetailClickListener(BookDetailAdapter adapter,BookDetailAdapter.BookViewHolder holder,int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, and the reported view is the
        // holder's itemView, not v.
        adapter.listener.onItemClick(holder.itemView,position);
    }

}
