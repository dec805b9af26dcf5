/*
 * Filters grid touches: finger-up clears any highlight set by the gesture listener and resets
 * selectedPosition, and all other events go to the fragment's gestureDetector.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class NovelCategoryTouchListener implements View.OnTouchListener {
    private final NovelCategoryFragment fragment;

    NovelCategoryTouchListener(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (fragment.selectedPosition != AdapterView.INVALID_POSITION) {
                ViewGroup gridItem = (ViewGroup) fragment.gridView.getChildAt(fragment.selectedPosition - fragment.gridView.getFirstVisiblePosition());
                fragment.highlightItem(gridItem, false);
                fragment.selectedPosition = AdapterView.INVALID_POSITION;
            }
            // Returning false lets the GridView still process the up event, so item clicks fire.
            return false;
        }
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
