/*
 * Forwards a cover click to the adapter's item listener, with the holder's view and the position
 * captured at bind. The listener is read at click time, and a null listener ignores the click.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class BookImageClickListener implements View.OnClickListener{
    final BookImageAdapter2.ImageViewHolder holder;
    final int position;
   final BookImageAdapter2 adapter;

    BookImageClickListener(BookImageAdapter2 adapter, BookImageAdapter2.ImageViewHolder holder, int position) {
        this.adapter = adapter;

        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
