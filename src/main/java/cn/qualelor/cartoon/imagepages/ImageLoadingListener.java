/*
 * Reacts to page-loading events from the grid adapter: it hides the activity's loading dialog when
 * loading starts, shows it when loading is cancelled, and does nothing on completion.
 */
package cn.qualelor.cartoon.imagepages;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadingListener implements ImageGridAdapter.PageLoadListener {
	final ImagePagerActivity activity;
	ImageLoadingListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	

	@Override
	public void onLoadStart() {
		activity.hideLoadingDialog();
	}



	@Override
	public void onLoadComplete(String s, View view, Bitmap bitmap) {
		
	}



	@Override
	public void onLoadCancel() {
		activity.showLoadingDialog();
	}

}
