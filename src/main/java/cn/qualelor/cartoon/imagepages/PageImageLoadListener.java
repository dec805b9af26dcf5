/*
 * Image-loader callback for one ImageGridAdapter row. On failure it toasts a reason text chosen by
 * the failure type. On success it scales the image to fill the adapter's screen width and sets the
 * view's height to match. In both cases it informs the adapter's pageListener.
 */
package cn.qualelor.cartoon.imagepages;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

class PageImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final ImageGridAdapter owner;

	PageImageLoadListener(ImageGridAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
		String failReason = null;
		switch (reason.getType()) {
		case IO_ERROR:
			failReason = "Input/Output error";
			break;
		case DECODING_ERROR:
			failReason = "Image can't be decoded";
			break;
		case NETWORK_DENIED:
			failReason = "Downloads are denied";
			break;
		case OUT_OF_MEMORY:
			failReason = "Out Of Memory error";
			break;
		case UNKNOWN:
			failReason = "Unknown error";
			break;
		default:
			// Types not listed above get a generic message.
			failReason = "加载失败了";
			break;
		}
		AppUtils.showToast(owner.context, failReason, Toast.LENGTH_SHORT);
		// After a failure the listener gets onLoadStart, not a completion call.
		if (owner.pageListener != null) {
			owner.pageListener.onLoadStart();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// 图片加载完成，这个时候去就行屏幕处理
		ImageView imageTxt = (ImageView) view;
		Matrix matrix = imageTxt.getImageMatrix();
		// Size of the drawable as decoded, before any matrix scaling.
		int width = imageTxt.getDrawable().getIntrinsicWidth();
		int height = imageTxt.getDrawable().getIntrinsicHeight();

		int paddingLeft = imageTxt.getPaddingLeft();
		int paddingRight = imageTxt.getPaddingRight();
		// Width-fit factor; e.g. screenWidth 1080, no padding and a 720-pixel image give 1.5.
		float scaleWidth = (owner.screenWidth - paddingLeft - paddingRight) / (float) width;

		float scaleHeight = (float) imageTxt.getHeight() / height;

		// The same factor on both axes keeps the aspect ratio, anchored at the top-left corner.
		matrix.setScale(scaleWidth, scaleWidth, 0, 0);

		imageTxt.setImageMatrix(matrix);
		ViewGroup.LayoutParams lps = imageTxt.getLayoutParams();
		// The row height follows the scaled image; e.g. a 1000-pixel-high image at 1.5 becomes
		// 1500 pixels.
		lps.height = (int) (height * scaleWidth);
		imageTxt.setLayoutParams(lps);
		if (owner.pageListener != null) {
			owner.pageListener.onLoadComplete(imageUri, view, loadedImage);
			owner.pageListener.onLoadStart();
		}
	}
}
