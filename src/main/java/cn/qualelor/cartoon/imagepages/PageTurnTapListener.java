/*
 * Turns a drag past either end of the ViewPager into a page step on the activity. A single-finger
 * drag with direction 2 on the last page moves forward, and one with direction 3 on the first page
 * moves back.
 */
package cn.qualelor.cartoon.imagepages;

import com.viewpagerindicator.TouchViewPager;

import cn.qualelor.cartoon.home.DragGestureDetector;

class PageTurnTapListener implements TouchViewPager.OnScrollImageListener{

	final ImagePagerActivity activity;
	PageTurnTapListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(DragGestureDetector gesturedetector) {
        // Multi-touch drags and non-dragging gestures are ignored.
        if (gesturedetector.isDragging() && !gesturedetector.isMultiTouch()) {
            if (gesturedetector.getDirection() == 2) {
                if (activity.viewPager.getCurrentItem() == activity.viewPager.getAdapter().getCount() - 1) {
                    activity.scrollPage(1);
                }
            } else if (gesturedetector.getDirection() == 3) {
                if (activity.viewPager.getCurrentItem() == 0)
                    activity.scrollPage(-1);
            }
        }
    
	}

}
