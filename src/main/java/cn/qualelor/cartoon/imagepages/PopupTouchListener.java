package cn.qualelor.cartoon.imagepages;

import android.view.MotionEvent;
import android.view.View;

import cn.qualelor.cartoon.R;

/**
 * Provides touch event handler for popup views with click-outside-dismiss behavior.
 */
/* package */ class PopupTouchListener implements View.OnTouchListener {
    final ImagePagerActivity activity;

    PopupTouchListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * A release left of pop_layout closes the list. Returning false lets
     * the event continue.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rightEdge = activity.chapterPopup.findViewById(R.id.pop_layout).getLeft();
        int touchX = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_UP && touchX < rightEdge) {
            activity.hideChapterList();
        }
        return false;
    }
}
