/*
 * Adds scrollBy to the picker library's wheel, turning a fling velocity into a jump of whole items
 * that stays within the adapter's range.
 */
package cn.qualelor.cartoon.widget.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker wheel of the report dialog: the picker library's wheel, which a fling can also turn
 * by whole items.
 */
public class WheelView extends com.bigkoo.pickerview.lib.WheelView {

    private static final float VELOCITY_PER_ITEM = 1500f;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the wheel by the items a vertical fling of this speed covers (upward: later items). */
    public void scrollBy(float velocityY) {
        // With no adapter or no items there is no valid index to clamp to, so the fling is
        // ignored.
        if (getAdapter() == null || getAdapter().getItemsCount() == 0) {
            return;
        }
        // Negated so an upward fling (negative velocity) moves to later items: -3000 gives
        // round(3000 / 1500) = 2 steps forward, and -700 rounds to 0, so the wheel does not move.
        int steps = Math.round(-velocityY / VELOCITY_PER_ITEM);
        // Clamps to 0..count-1, so a strong fling stops at the first or last item.
        int index = Math.max(0, Math.min(getAdapter().getItemsCount() - 1, getCurrentItem() + steps));
        setCurrentItem(index);
    }
}
