/*
 * Runs the activity's tab indicator setup once, on the first pre-draw after layout, and records
 * that through tabsReady.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.ui.search.CategorySearchActivity;

import android.view.ViewTreeObserver;

class SearchActivityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final CategorySearchActivity activity;

    SearchActivityPreDrawListener(CategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (!activity.tabsReady) {
            activity.initTabIndicator();
            activity.tabsReady = true;
        }
        // Returning true lets every frame draw; later passes only check the flag.
        return true;
    }
}
