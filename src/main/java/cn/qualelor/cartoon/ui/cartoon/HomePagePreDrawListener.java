/*
 * Before drawing, moves the fragment's indicator under the second tab only once, using the dirty
 * flag to skip later passes. Returning true lets each draw go ahead.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.ViewTreeObserver;

class HomePagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final HomePageFragment fragment;

    HomePagePreDrawListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        if (!fragment.dirty) {
            fragment.moveIndicator(fragment.tabs[1].tabView);
            fragment.dirty = true;
        }
        return true;
    }
}
