/*
 * Backed by Android's NumberPicker instead of drawing its own wheel; labels are read once, in
 * setAdapter.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.b.OnItemSelectedListener;

/**
 * Stand-in for PickerView's WheelView, on Android's NumberPicker: it shows the items of its
 * adapter, moves to setCurrentItem, answers getCurrentItem and tells its OnItemSelectedListener
 * the index chosen.
 */
public class WheelView extends FrameLayout {

    private final NumberPicker picker;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        // An empty adapter still gets one blank label, so the picker has something to show.
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            labels[i] = item == null ? "" : item.toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        picker.setValue(index);
    }

    public int getCurrentItem() {
        return picker.getValue();
    }

    public void setCyclic(boolean cyclic) {
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setTextSize(float sizeSp) {
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                getResources().getDisplayMetrics()));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
