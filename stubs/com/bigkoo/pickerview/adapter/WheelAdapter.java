package com.bigkoo.pickerview.adapter;

/**
 * Stand-in for PickerView's wheel adapter type: what a WheelView shows, as its callers implement
 * it (item at an index, the count, the index of an item).
 */
public interface WheelAdapter<T> {
    T getItem(int index);

    int getItemsCount();

    int indexOf(T o);
}
