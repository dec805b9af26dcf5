/*
 * Universal Image Loader listener that ImageLoadListener5 creates for one tapped picture. Only
 * completion acts: once the picture has loaded, the adapter's image viewer opens at this index.
 * Start, failure and cancel do nothing, so the viewer does not open when a load fails.
 */
package cn.qualelor.cartoon.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

class ImageLoadCallback implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ImageLoadListener5 parent;
	/**
	 * index is the picture's position within both pictures and urls.
	 */
	final int index;
	final List pictures;
	final ImageView imageView;
	final List urls;
	final List transView;

	ImageLoadCallback(ImageLoadListener5 parent, int index, List pictures, ImageView imageView,
			List urls, List transView) {
		this.parent = parent;
		this.index = index;
		this.pictures = pictures;
		this.imageView = imageView;
		this.urls = urls;
		this.transView = transView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// The viewer gets screen-width URLs for display, plus the thumbnail URLs and views for
			// the transition.
			parent.owner.showImageViewer(this.index, parent.owner.buildThumbUrls(parent.key , pictures), imageView, urls,
					transView);

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
