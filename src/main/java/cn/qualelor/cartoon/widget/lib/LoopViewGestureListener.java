/*
 * Turns fling gestures into WheelView scrolling by passing the fling's vertical velocity to its
 * scrollBy and always reporting the fling as handled.
 */
package cn.qualelor.cartoon.widget.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView loopView;

    LoopViewGestureListener(WheelView loopview) {
        loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only vertical speed matters here; horizontal fling velocity is ignored.
        loopView.scrollBy(velocityY);
        return true;
    }
}
