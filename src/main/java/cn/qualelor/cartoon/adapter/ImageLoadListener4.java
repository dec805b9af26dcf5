/*
 * Loads one image of a post's multi-image view. MultiImageView calls loadImg for each slot, and
 * the method builds resized URLs for the whole picture list. It then displays the URL at the
 * slot's position through Universal Image Loader with the adapter's shared options.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.ImageView;

import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.widget.MultiImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ImageLoadListener4 implements MultiImageView.OnLoadTransfereeImgL {
	final CircleDetailPostAdapter2 adapter;
	final String baseUrl;
	final CircleDetailPostAdapter2.PostViewHolder holder;
	ImageLoadListener4(CircleDetailPostAdapter2 adapter, String baseUrl, CircleDetailPostAdapter2.PostViewHolder holder) {
		this.adapter=adapter;
		this.baseUrl=baseUrl;
		this.holder=holder;
	}
	@Override
	public void loadImg(ImageView imageView, int position, List<WorkPic> picList,
			int imageWidth, int imageHeight, List<ImageView> imageViews) {
		// The full URL list is rebuilt on every call and handed to PostImageLoadingListener, so
		// position must be a valid index into picList.
		List<String> urls = adapter.buildResizedUrls(baseUrl, picList, imageWidth, imageHeight);
		ImageLoader.getInstance().displayImage(urls.get(position), imageView,
				adapter.imageOptions,
				new PostImageLoadingListener(this, position, picList, imageView, urls, imageViews));
	}
}
