package cn.qualelor.cartoon.ui.cartoon;

import android.view.MotionEvent;
import android.view.View;

/**
 * Used on an overlay so taps do not reach the views beneath it.
 */
class TouchConsumeListener implements View.OnTouchListener {
    final CartoonDetailsActivity activity;

    TouchConsumeListener(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consume all touch events so they do not pass through to views behind.
        return true;
    }
}
