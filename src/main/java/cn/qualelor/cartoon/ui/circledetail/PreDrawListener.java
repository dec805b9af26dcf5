/*
 * Runs the fragment's tab indicator update only once, on the first pre-draw pass, with the
 * fragment's initialized flag as the guard. Returning true lets every draw go ahead.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CircleDetailFragment fragment;

    PreDrawListener(CircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        if (!fragment.initialized) {
            fragment.updateTabIndicator();
            fragment.initialized = true;
        }
        return true;
    }
}
