/*
 * Forwards changes from an inner adapter to the given HeaderFooterAdapter, shifting each position
 * by the current header count so inner positions become wrapper positions.
 */
package com.gallezo;

import android.support.v7.widget.RecyclerView;

public class HeaderOffsetObserver extends RecyclerView.AdapterDataObserver {

    private HeaderFooterAdapter adapter;

    public HeaderOffsetObserver(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        // Example: with 2 headers, a change to inner items 0 to 2 is reported at wrapper positions
        // 2 to 4.
        adapter.notifyItemRangeChanged((adapter.getHeaderCount() + positionStart), itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        adapter.notifyItemRangeInserted((positionStart + adapter.getHeaderCount()), itemCount);

    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);

        // Reports a single notifyItemMoved; with 2 headers, a move from 1 to 4 with count 1
        // becomes a move from 3 to 7.
        adapter.notifyItemMoved((fromPosition + adapter.getHeaderCount()),
                (adapter.getHeaderCount() + toPosition + itemCount));
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        adapter.notifyItemRangeRemoved((adapter.getHeaderCount() + positionStart), itemCount);
    }
}
