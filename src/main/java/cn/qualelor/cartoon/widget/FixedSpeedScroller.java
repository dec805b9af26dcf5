/*
 * Both startScroll overloads pass mDuration to the base Scroller. A caller's own duration, or the
 * short overload's default, is dropped.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the set duration, whatever duration they are started with.
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Milliseconds per scroll, 250 until setmDuration is called; a new value affects only scrolls
     * started after the call.
     */
    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        this.mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
