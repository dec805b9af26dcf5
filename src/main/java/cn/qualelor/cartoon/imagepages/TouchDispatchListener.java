package cn.qualelor.cartoon.imagepages;

import android.view.MotionEvent;
import android.view.View;

/**
 * Routes touch events to the appropriate active view (pager or list viewer).
 */
/* package */ class TouchDispatchListener implements View.OnTouchListener {
    final ImagePagerActivity activity;

    TouchDispatchListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

        /**
         * readMode 1 goes to the list viewer and 0 to the pager. Any other mode consumes the event
         * without dispatching it.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean shouldConsume = true;
            if (activity.readMode == 1) {
                return activity.scrollListView.dispatchTouchEvent(event);
            } else if (activity.readMode == 0) {
                return activity.viewPager.dispatchTouchEvent(event);
            }
            return shouldConsume;
        }
    }
