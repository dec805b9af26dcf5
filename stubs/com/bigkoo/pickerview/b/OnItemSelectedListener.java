package com.bigkoo.pickerview.b;

/** Stand-in for PickerView's item-selected listener: told the index that a wheel settles on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
