package com.scrollable;

import android.view.View;

/**
 * Stand-in for the scrollable-header library's helper. Pages implement ScrollableContainer to
 * name the view that scrolls inside them; callers tell the layout's helper, through
 * setCurrentScrollableContainer(container), which page is current, and the layout asks it
 * whether that view is at its top.
 */
public class ScrollableHelper {

    /** A page whose inner view scrolls under the layout's header. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer current;

    /** Sets the page whose view scrolls under the header now. */
    public void setCurrentScrollableContainer(ScrollableContainer container) {
        current = container;
    }

    /** True when the current page's view is scrolled to its top, or there is none. */
    public boolean isTop() {
        View view = current == null ? null : current.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
