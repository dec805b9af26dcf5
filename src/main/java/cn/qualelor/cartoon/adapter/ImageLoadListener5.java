/*
 * Loads pictures for MultiImageView on behalf of one post of CirclePostAdapter, passing key to the
 * adapter's URL builders.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.ImageView;

import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.widget.MultiImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ImageLoadListener5 implements MultiImageView.OnLoadTransfereeImgL {
	final CirclePostAdapter owner;
	final String key;

	ImageLoadListener5(CirclePostAdapter owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void loadImg(ImageView imageView, int position, List<WorkPic> picInfos, int width, int height,
			List<ImageView> transView) {

		// Builds a resized thumbnail URL for every picture at the requested size but loads only
		// the one at position. The full list goes on to the viewer opened by ImageLoadCallback.
		final List<String> urls = owner.buildResizedThumbUrls(key, picInfos, width, height);
		ImageLoader.getInstance().displayImage(urls.get(position), imageView, owner.imageLoader,
				new ImageLoadCallback(this, position, picInfos, imageView, urls, transView));
	}
}
