/*
 * Loads an image URL into a SimpleDraweeView through Fresco and attaches an ImageResizeListener.
 * When the image arrives, the listener sets the view to the target width with a height in
 * proportion and reports to the callback.
 */
package cn.qualelor.cartoon.helper;

import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {

	public static void loadInto(SimpleDraweeView imageView, String url,
			int targetWidth, LoadCallback callback) {
		// The listener gets this same LayoutParams object and changes its width and height later,
		// when the image is set.
		final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		ControllerListener listener = new ImageResizeListener(callback,
				layoutParams, targetWidth, imageView);
		DraweeController controller = Fresco
				.newDraweeControllerBuilder()
				.setControllerListener(listener)
				.setUri(Uri.parse(url)).build();
		imageView.setController(controller);
	}
	
	public interface LoadCallback {
		public void onLoaded();
		public void onNoImage();
	}
	
}
