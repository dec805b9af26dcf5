/*
 * Turns the press stage of a touch on the grid into a highlight: on show-press it finds the cell
 * under the finger, stores its position in the fragment and highlights it. The other callbacks
 * return false or do nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;

class NovelCategoryGestureListener implements GestureDetector.OnGestureListener {
    private final NovelCategoryFragment fragment;

    NovelCategoryGestureListener(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false makes onTouch return false for the down event, so the GridView still
        // handles the touch and its item clicks.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // pointToPosition gives the adapter index under the touch, or INVALID_POSITION over empty
        // space.
        fragment.selectedPosition = fragment. gridView.pointToPosition(x, y);
        if (fragment.selectedPosition != AdapterView.INVALID_POSITION) {
            // getChildAt takes an index among visible children, so the first visible position is
            // subtracted: position 14 with first visible 12 gives child 2.
            ViewGroup gridItem = (ViewGroup) fragment.gridView.getChildAt(fragment.selectedPosition - fragment.gridView.getFirstVisiblePosition());
            fragment.highlightItem(gridItem, true);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
