/*
 * Sends every row event on to onItemClick by default; a listener overrides onItemClick, or
 * overrides onItemEvent to handle events differently.
 */
package com.gallezo;

import android.support.v7.widget.RecyclerView;

/**
 * Item events of a BaseListAdapter: an adapter's row hands its event to onItemEvent, which passes
 * it on as a click; listeners override onItemClick.
 */
public abstract class OnItemEventListener<T, VH extends RecyclerView.ViewHolder> {

    public void onItemEvent(int position, T item, VH holder) {
        onItemClick(position, item, holder);
    }

    public void onItemClick(int position, T item, VH holder) {
    }
}
