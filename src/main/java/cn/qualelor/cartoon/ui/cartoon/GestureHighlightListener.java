/*
 * Highlights the category cell under the finger on press and records its adapter position in the
 * fragment's selectedPosition.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;

class GestureHighlightListener implements GestureDetector.OnGestureListener {

    final CategoryFragment fragment;

    GestureHighlightListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // pointToPosition maps the touch point to an adapter position, or to INVALID_POSITION when
        // no cell is there.
        int x = (int) e.getX();
        int y = (int) e.getY();

        fragment.selectedPosition = fragment.categoryGrid.pointToPosition(x, y);
        if (fragment.selectedPosition != AdapterView.INVALID_POSITION) {
            // The child index is the adapter position minus the first visible position, since only
            // visible cells have views.
            ViewGroup cell = (ViewGroup) fragment.categoryGrid
                    .getChildAt(fragment.selectedPosition
                            - fragment.categoryGrid
                            .getFirstVisiblePosition());
            fragment.setItemSelected(cell, true);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    /**
     * This and the other callbacks except onShowPress return false, so the detector reports these
     * gestures as not handled.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
}
