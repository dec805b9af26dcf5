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
         * READ_MODE_SCROLL goes to the list viewer and READ_MODE_PAGER to the pager. Any other mode consumes the event
         * without dispatching it.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean shouldConsume = true;
            if (activity.readMode == ImagePagerActivity.READ_MODE_SCROLL) {
                return activity.scrollListView.dispatchTouchEvent(event);
            } else if (activity.readMode == ImagePagerActivity.READ_MODE_PAGER) {
                return activity.viewPager.dispatchTouchEvent(event);
            }
            return shouldConsume;
        }
    }
