/*
 * Holds the item list that subclass adapters bind from. Each mutator changes the list and then
 * sends the matching RecyclerView notification. The adapter also holds the OnItemEventListener
 * that subclass rows report their events to.
 */
package com.gallezo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, which subclasses read as items and bind in their own
 * view holders; it keeps the item event listener that their rows report to.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Public and owned by this adapter: setItems copies into it and does not keep the caller's
     * list.
     */
    public List<T> items = new ArrayList<>();
    private OnItemEventListener onItemEventListener;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the items with those of the list (none for null) and redraws. */
    public void setItems(List<T> list) {
        // Passing the adapter's own list back would otherwise clear it before copying and leave it
        // empty, so the same list only triggers a redraw.
        if (list == items) {
            notifyDataSetChanged();
            return;
        }
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends the items of the list and redraws. */
    public void addItems(List<T> list) {
        if (list != null && !list.isEmpty()) {
            int start = items.size();
            items.addAll(list);
            // A range notification for the appended rows leaves existing rows in place; 10 items
            // plus 3 more gives an insertion at 10 with a count of 3.
            notifyItemRangeInserted(start, list.size());
        }
    }

    /** Inserts the item at the index and redraws that row. */
    public void insertItem(int index, T item) {
        // The index must be within 0..size, or List.add throws before any notification is sent.
        items.add(index, item);
        notifyItemInserted(index);
    }

    /** Removes the item at the index and redraws. */
    public void removeItem(int index) {
        // The index must name an existing item, or List.remove throws before the notification.
        items.remove(index);
        notifyItemRemoved(index);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        onItemEventListener = listener;
    }

    public OnItemEventListener getOnItemEventListener() {
        return onItemEventListener;
    }
}
