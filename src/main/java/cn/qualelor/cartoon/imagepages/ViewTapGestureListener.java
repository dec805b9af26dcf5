/*
 * Handles gestures on the scroll-mode list. A single tap first closes an open menu or an active
 * barrage edit. Otherwise its raw screen position either shows the controls or scrolls the list by
 * half a screen over 1000 milliseconds, using portrait or landscape zones. Any scroll closes the
 * menu, and every handler returns false, so the list still processes the event.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView;

import cn.qualelor.cartoon.widget.AutoListView;

class ViewTapGestureListener implements AutoListView.OnViewTapListener {

    final ImagePagerActivity activity;
    ViewTapGestureListener(ImagePagerActivity activity) {
        this.activity = activity; 
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
    	
    	float x = event.getRawX();
    	float y = event.getRawY();

    	
    	if (activity.isMenuShown) {
            activity.hideControls();
    		return false;
    	}
		if (activity.isDanmaEditing) {
            activity.hideKeyboardAndClear(true, false);
			return false;
		}

		Log.d("ViewTapPos:", "x:" + x +",y:"+y);
		int screenHeight = activity.displayMetrics.heightPixels;
		int screenWidth = activity.displayMetrics.widthPixels;
		int direction = activity.getRequestedOrientation();
		// Scroll steps are half the screen: on a 1080 by 1920 portrait screen, the portrait step
		// is 960 pixels and the landscape step is 540.
		int scrollDog = (int) (screenHeight * 0.5);
		int scrollDog2 = (int) (screenWidth * 0.5);
		if(direction==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			// In portrait, only the middle box (x in the central half, y in the central third)
			// shows the controls. Elsewhere, a tap above mid-height scrolls up and a tap below it
			// scrolls down; a tap exactly at mid-height does nothing.
			if (x > (screenWidth * 0.25)
					&& x < (screenWidth * 0.75) &&
					y >(screenHeight * 0.333)&& y< (screenHeight*0.666)) {
				activity.showControls();
			} else {
				if (y < (screenHeight * 0.5)) {
					activity.scrollListView.smoothScrollBy(-scrollDog,1000);
				} else if (y > (screenHeight * 0.5)) {
					activity.scrollListView.smoothScrollBy(scrollDog,1000);
				}				
			}
		}else if(direction == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			// In landscape, y is compared against thirds of widthPixels. A tap at y 0 or exactly
			// on a border is ignored, as is any tap when another orientation is requested.
			if (y > 0 && y < (screenWidth * 0.333)) {
				activity.scrollListView.smoothScrollBy(-scrollDog2,1000);
			} else if (y > (screenWidth * 0.333)
					&& y< (screenWidth * 0.666)) {
				activity.showControls();
			} else if (y > (screenWidth * 0.666)) {
				activity.scrollListView.smoothScrollBy(scrollDog2,1000);
			}	
		}
        return false;
    }
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	if (activity.isMenuShown) {
            activity.hideControls();
		}
        return false;
    }
    

    public void onLongPress(MotionEvent motionevent) {
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
		
	}
}
