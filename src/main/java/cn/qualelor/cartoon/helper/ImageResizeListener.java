/*
 * Listens for Fresco image events on one view and resizes that view to the loaded image's aspect
 * ratio at a fixed width. A final image reports onLoaded and sets the size, no image info reports
 * onNoImage, and a failure prints the trace and also reports onLoaded. Intermediate images are
 * only logged.
 */
package cn.qualelor.cartoon.helper;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import cn.qualelor.cartoon.common.Logger;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

final class ImageResizeListener extends BaseControllerListener {
	final ImageLoader.LoadCallback callback;
	final ViewGroup.LayoutParams layoutParams;
	final int targetWidth;
	final SimpleDraweeView view;

	ImageResizeListener(ImageLoader.LoadCallback callback, ViewGroup.LayoutParams layoutParams, int targetWidth, SimpleDraweeView view) {
		this.callback = callback;
		this.layoutParams = layoutParams;
		this.targetWidth = targetWidth;
		this.view = view;
	}

	@Override
	public void onFinalImageSet(String id, @Nullable Object imageInfo,@Nullable Animatable animatable) {
		resizeView(id, (ImageInfo)imageInfo,animatable);
	}

	@Override
	public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
		logIntermediate(id, (ImageInfo)imageInfo);
	}

	public void resizeView(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
		// With no image info the view keeps its size, and only onNoImage is reported.
		if (imageInfo==null) {
			if (this.callback!=null)
				this.callback.onNoImage();
			return;
		}
		// The callback runs before the resize, so at that moment the view still has its old size.
		if (this.callback!=null)
			this.callback.onLoaded();
		int height = imageInfo.getHeight();
		int width = imageInfo.getWidth();
		// Height scales with the target width, e.g. a 400x600 image at targetWidth 200 gives
		// 600*200/400 = 300; a width of 0 gives Infinity, or NaN if height is also 0, which the
		// int cast turns into Integer.MAX_VALUE or 0.
		float ratio = (float) (height * targetWidth) / width;
		this.layoutParams.width = targetWidth;
		this.layoutParams.height = (int) (ratio);
		this.view.setLayoutParams(this.layoutParams);
	}

	public void logIntermediate(String id, @Nullable ImageInfo info) {
		Logger.logDebugWithTag("TAG","Intermediate image received");
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
		throwable.printStackTrace();
		// A failure sends the callback the same onLoaded signal as a success, and the view keeps
		// its size.
		if (this.callback!=null)
			this.callback.onLoaded();
	}
}
