/*
 * Binds click handling for a post image once Universal Image Loader has finished loading it.
 * onLoadingComplete passes adapter.bindImageClick the slot position, thumbnail URLs built from the
 * base URL, the resized URLs and the image views. Failed, cancelled or started loads do nothing,
 * so an image that never loads gets no click binding from here.
 */
package cn.qualelor.cartoon.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

class PostImageLoadingListener implements ImageLoadingListener {
	final ImageLoadListener4 parent;
	final int position;
	final List picList;
	final ImageView imageView;
	final List urls;
	final List imageViews;
	PostImageLoadingListener(ImageLoadListener4 parent, int position, List picList, ImageView imageView, List urls, List imageViews) {
		this.parent=parent;
		this.position = position;
		this.picList = picList;
		this.imageView = imageView;
		this.urls = urls;
		this.imageViews = imageViews;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Thumbnail URLs are built from the parent's baseUrl at completion time, while urls are
		// the resized ones already used for display.
		parent.adapter.bindImageClick(position, parent.adapter.buildThumbUrls(parent.baseUrl, picList), imageView, urls,
				parent.holder.imageView, imageViews);
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
