package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * Stand-in for PickerView's list adapter: shows the items of a list, all of them or the first
 * length ones, as its callers make it.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;
    private final int length;

    public ArrayWheelAdapter(List<T> items) {
        this(items, items.size());
    }

    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = Math.min(length, items.size());
    }

    @Override
    public T getItem(int index) {
        // An out-of-range index gives null here, where PickerView's adapter returns an empty
        // string.
        return index >= 0 && index < length ? items.get(index) : null;
    }

    @Override
    public int getItemsCount() {
        return length;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
