/*
 * When the photo is tapped, finishes the pager's host by casting the owner adapter's context to
 * Activity. A context that is not an Activity throws ClassCastException.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class PhotoTapFinishListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	PhotoTapFinishListener(EditorCompleteImagesActivity.ImagePagerAdapter owner){
		this.owner=owner;
	}

	final EditorCompleteImagesActivity.ImagePagerAdapter owner;
	@Override
	public void onViewTap(View view,
			float v, float v2) {
		((android.app.Activity) owner.context).finish();
	}
}
