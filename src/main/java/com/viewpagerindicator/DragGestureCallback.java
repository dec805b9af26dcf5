/*
 * Links a TouchViewPager to its drag detector. The pager is fixed at construction, and each
 * finished drag is passed to the pager's scroll-image listener, when one is set, together with the
 * pager's own gesture detector.
 */
package com.viewpagerindicator;

import cn.qualelor.cartoon.home.DragGestureDetector;

/**
 * The drag callback of a TouchViewPager's gesture detector: it keeps the detector's default slop
 * and, when a drag ends, hands the detector to the pager's scroll-image listener.
 */
class DragGestureCallback implements DragGestureDetector.DragCallback {

    private final TouchViewPager pager;

    DragGestureCallback(TouchViewPager pager) {
        this.pager = pager;
    }

    @Override
    public int getDragSlop(int defaultSlop) {
        // Returns -1 whatever defaultSlop the detector passes in.
        return -1;
    }

    @Override
    public void endDrag() {
        // The listener field is read at the end of every drag, so setting or clearing it takes
        // effect on the next drag.
        if (pager.scrollImageListener != null) {
            pager.scrollImageListener.onScroll(pager.gestureDetector);
        }
    }
}
