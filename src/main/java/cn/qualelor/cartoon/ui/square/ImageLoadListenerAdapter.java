/*
 * Image-loading listener that the pager adapter of EditorCompleteImagesActivity attaches. Its
 * start, complete and failure callbacks have empty bodies, so loading goes ahead with nothing
 * added here.
 */
package cn.qualelor.cartoon.ui.square;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListenerAdapter extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	ImageLoadListenerAdapter(EditorCompleteImagesActivity.ImagePagerAdapter owner){
		this.owner=owner;
	}

	final EditorCompleteImagesActivity.ImagePagerAdapter owner;
	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}
}
