/*
 * Supplies drawables for images inside a TextView. loadDrawable returns an empty wrapper at once
 * and starts an AsyncTask, which loads the bitmap synchronously through Universal Image Loader on
 * the background thread. Back on the main thread, the bitmap is scaled to the fixed maxHeight,
 * placed inside the wrapper, and the TextView is redrawn.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InlineImageLoader {

	
	private TextView textView;
	private Context context;
	private int maxHeight;
	private final DisplayImageOptions displayOptions;
	
	public InlineImageLoader(TextView textView, Context context, int maxHeight, DisplayImageOptions displayOptions) {
		this.textView = textView;
		this.context = context;
		this.maxHeight = maxHeight;
		this.displayOptions = displayOptions;
	}

	public Drawable loadDrawable(String url) {
		WrappedBitmapDrawable wrappedDrawable = new WrappedBitmapDrawable();
		// Each call starts its own task with textView as its single parameter, and the wrapper is
		// returned before loading finishes.
		new ImageLoadTask(context, url, wrappedDrawable, displayOptions).execute(textView);
		return wrappedDrawable;
	}
	
    public class ImageLoadTask extends AsyncTask<TextView, Void, Bitmap> {

    		private WrappedBitmapDrawable drawable;
    		private Context context;
    		private String url;
    		private TextView targetView;
    		private final DisplayImageOptions options;

    		public ImageLoadTask(Context context, String url, WrappedBitmapDrawable drawable, DisplayImageOptions options) {
    			this.context = context;
    			this.url = url;
    			this.drawable = drawable;
    			this.options = options;
    		}

    		@Override
    		protected Bitmap doInBackground(TextView... params) {
    			return fetchBitmap(params);
    		}

    		@Override
    		protected void onPostExecute(Bitmap result) {
    			applyBitmap(result);
    		}

    		protected Bitmap fetchBitmap(TextView... params) {
    			targetView = params[0];
    			Bitmap bitmap =null;
				try {
					// A load exception leaves bitmap null, and applyBitmap then ends in its own
					// catch.
					bitmap = ImageLoader.getInstance().loadImageSync(url, options);
				} catch (Exception ignored) {
				}
    			return bitmap;
    		}

    		protected void applyBitmap(Bitmap bitmap) {
    			try {
	    			// Width follows height: a 200x100 bitmap with maxHeight 40 gives ratio 2.0 and
	    			// bounds of 80x40. A null bitmap throws here, and the catch leaves the wrapper
	    			// without content.
	    			float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
	    			Drawable wrappedDrawable = new BitmapDrawable(context.getResources(), bitmap);
	    			wrappedDrawable.setBounds(0, 0, (int) (maxHeight * ratio), maxHeight);
	    			
	    			drawable.setBounds(0, 0, (int) (maxHeight * ratio), maxHeight);
	    			
	    			drawable.content = wrappedDrawable;
	    			drawable.invalidateSelf();
	    			// targetView was stored in fetchBitmap on the background thread and is redrawn
	    			// here on the main thread.
	    			targetView.invalidate();
    			} catch (Exception ignored) {
    			}
    		}
    }
	
}
