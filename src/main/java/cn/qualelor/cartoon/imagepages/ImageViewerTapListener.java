/*
 * Handles taps and presses on paged images. A tap first closes an open menu or an active barrage
 * edit. Otherwise its horizontal position chooses previous page, controls or next page, with zones
 * set by the requested orientation. A long press only closes the menu, and load events toggle the
 * loading dialog.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

class ImageViewerTapListener implements ImagePagerAdapter.PageEventListener {
	
	ImageViewerTapListener(ImagePagerActivity activity) {
		this.activity  =activity;
	}
	
	final ImagePagerActivity activity;
	
	@Override
	public void onImageLoaded(String s, View view, Bitmap bitmap) {

	}


	@Override
	public void onLoadComplete() {
		
		activity.hideLoadingDialog();
	}

	@Override
	public void onRelease() {
		activity.showLoadingDialog();
	}
	
	@Override
	public boolean onLongPress(View view) {
		if (activity.isMenuShown) {
			activity.hideControls();
		}
	    // Returning false leaves the long press unconsumed.
	    return false;
	}
	
	@Override
	public void onTap(View view, float x, float y) {
		
		
		if (activity.isMenuShown) {
			activity.hideControls();
			return;
		}
		if (activity.isDanmaEditing) {
            activity.hideKeyboardAndClear(true, false);
			return ;
		}

		
		Log.d("ViewTapPos:", "x:" + x +",y:"+y);
		int screenHeight = activity.displayMetrics.heightPixels;
		int screenWidth = activity.displayMetrics.widthPixels;
		// This is the requested orientation, not the current one; for any request other than
		// portrait or landscape, a tap that reaches this point does nothing.
		int direction = activity.getRequestedOrientation();
		if(direction==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			// In portrait the width is split into quarters. On a 1080-pixel-wide screen, x below
			// 270 goes back a page and x from 270 to 810 shows the controls. Everything else goes
			// forward, including x of exactly 0, 270 or 810.
			if (x > 0 && x < (screenWidth * 0.25)) {
				activity.scrollPage(-1);
			} else if (x > (screenWidth * 0.25)
					&& x < (screenWidth * 0.75)) {
				activity.showControls();
			} else {
				activity.scrollPage(1);
			}
		}else if(direction == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			// In landscape, x is compared against thirds of heightPixels; x of 0, or x exactly on
			// a border, matches no branch and the tap is ignored.
			if (x > 0 && x < (screenHeight * 0.333)) {
				activity.scrollPage(-1);
			} else if (x > (screenHeight * 0.333)
					&& x < (screenHeight * 0.666)) {
				activity.showControls();
			} else if (x > (screenHeight * 0.666)) {
				activity.scrollPage(1);
			}
		}
	}


}
