/*
 * Supplies the whole numbers from minValue to maxValue, both included, to a picker wheel. Values
 * below 10 are shown with a leading zero, and indexOf maps a shown value back to its index.
 */
package cn.qualelor.cartoon.adapter;

import com.bigkoo.pickerview.adapter.WheelAdapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX = 9;

    // The default min value
    private static final int DEFAULT_MIN = 0;

    private int minValue;
    private int maxValue;

    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        this(DEFAULT_MIN, DEFAULT_MAX);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        // Index i shows minValue + i. With the range 0..59, index 5 gives the string "05" and
        // index 12 gives the Integer 12; an index outside the range shows "00".
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return value < 10 ? "0" + value : value;
        }
        return "00";
    }

    @Override
    public int getItemsCount() {
        // Counts both ends of the range, so 0 and 9 give 10 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        String str = o.toString();
        int value = 0;
        try {
            // Drops one leading zero, so "05" parses as 5 and, with minValue 1, gives index 4. A
            // string that does not parse leaves value at 0, so the result is -minValue.
            if (str.startsWith("0")) {
                value = Integer.parseInt(str.substring(1));
            } else {
                value = Integer.parseInt(str);
            }
        } catch (Exception e) {
        }

        return value - minValue;
    }
}
