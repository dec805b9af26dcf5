/*
 * Touch listener for CategoryFragment's grid. On finger up it clears the highlighted item and
 * resets selectedPosition to -1, returning false so the grid still handles the event. Every other
 * action goes to the fragment's gesture detector.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ItemTouchListener implements View.OnTouchListener {
    private final CategoryFragment owner;

    ItemTouchListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (owner.selectedPosition != -1) {
                // selectedPosition counts from the start of the list, so subtracting the first
                // visible position gives the index among the grid's current child views.
                ViewGroup selectedView = (ViewGroup) owner.categoryGrid.getChildAt(owner.selectedPosition - owner.categoryGrid.getFirstVisiblePosition());
                owner.setItemSelected(selectedView, false);
                owner.selectedPosition = -1;
            }
            return false;
        }

        return owner.gestureDetector.onTouchEvent(event);
    }
}
