/*
 * Builds the tab indicator once, on the first pre-draw pass after layout. tabsReady stops later
 * passes from repeating it, and returning true lets every draw go ahead.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.ViewTreeObserver;

class CategorySearchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CategorySearchActivity activity;

    CategorySearchPreDrawListener(CategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (!activity.tabsReady) {
            activity.initTabIndicator();
            activity.tabsReady = true;
        }
        return true;
    }
}
